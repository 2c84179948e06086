/*
 * Looks up KnowledgeActivity's title bar, its two RelativeLayouts and its web view in the layout,
 * stores them in the activity's fields, and nulls all four on unbind. The target is kept so that
 * unbind can reach it and can refuse a second call.
 */
package pelravex.com.huanzhe.moudleknowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.tencent.smtt.sdk.WebView;
import com.xyjtech.laoganbu.R;

/**
 * Binds the views of KnowledgeActivity that its @BindView annotations name, as ButterKnife's generated
 * bindings do, and clears them again on unbind.
 */
public class KnowledgeActivity_ViewBinding implements Unbinder {
  private KnowledgeActivity target;

  @UiThread
  public KnowledgeActivity_ViewBinding(KnowledgeActivity target) {
    // With only the activity given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeActivity_ViewBinding(KnowledgeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another class; the quoted field
    // name goes into that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.nonVideoLayout = Utils.findRequiredViewAsType(source, R.id.nonVideoLayout, "field 'nonVideoLayout'", RelativeLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    // The layout's webView1 must be a com.tencent.smtt.sdk.WebView, not the platform WebView, or
    // this lookup throws.
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.titleBar = null;
    target.nonVideoLayout = null;
    target.videoLayout = null;
    target.webView1 = null;
  }
}
