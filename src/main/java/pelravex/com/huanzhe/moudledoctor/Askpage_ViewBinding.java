/*
 * Takes Askpage's title bar and web view from the view tree by id and writes them into its fields;
 * the one-argument form searches the activity's whole window. unbind nulls both, so the activity
 * no longer holds them through this binding.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

/**
 * Binds the views of Askpage that its @BindView annotations name, as ButterKnife's generated
 * bindings do, and clears them again on unbind.
 */
public class Askpage_ViewBinding implements Unbinder {
  private Askpage target;

  @UiThread
  public Askpage_ViewBinding(Askpage target) {
    // getWindow().getDecorView() is the window's root, so any view in the content layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Askpage_ViewBinding(Askpage target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Askpage target = this.target;
    // If called twice, unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
  }
}
