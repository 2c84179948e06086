/*
 * Looks up QuickReplayActivity's title bar and list in its layout, stores them in the activity's
 * fields, and nulls them again on unbind. The target is kept so that unbind can reach it and can
 * refuse a second call.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

/**
 * Binds the views of QuickReplayActivity that its @BindView annotations name, as ButterKnife's generated
 * bindings do, and clears them again on unbind.
 */
public class QuickReplayActivity_ViewBinding implements Unbinder {
  private QuickReplayActivity target;

  @UiThread
  public QuickReplayActivity_ViewBinding(QuickReplayActivity target) {
    // With only the activity given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickReplayActivity_ViewBinding(QuickReplayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickReplayActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.titleBar = null;
    target.listView = null;
  }
}
