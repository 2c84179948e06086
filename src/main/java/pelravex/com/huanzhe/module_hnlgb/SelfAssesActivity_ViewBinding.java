/*
 * Wires SelfAssesActivity's title bar, tab bar and content frame by id and nulls them again on
 * unbind, which throws if called a second time. The content frame's id comes from the album
 * library's R class, matching the activity's own annotation.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class SelfAssesActivity_ViewBinding implements Unbinder {
  private SelfAssesActivity target;

  @UiThread
  public SelfAssesActivity_ViewBinding(SelfAssesActivity target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfAssesActivity_ViewBinding(SelfAssesActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.content = Utils.findRequiredViewAsType(source, com.tom.album.R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfAssesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabs = null;
    target.content = null;
  }
}
