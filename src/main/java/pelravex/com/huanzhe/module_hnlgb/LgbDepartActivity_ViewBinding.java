/*
 * Binds the department screen's title bar and its two lists into the activity's fields by id, and
 * clears them again on unbind.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class LgbDepartActivity_ViewBinding implements Unbinder {
  private LgbDepartActivity target;

  @UiThread
  public LgbDepartActivity_ViewBinding(LgbDepartActivity target) {
    // Searches the activity's whole window decor view, so the content layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LgbDepartActivity_ViewBinding(LgbDepartActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // fails here at bind time rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.ryMaindepart = Utils.findRequiredViewAsType(source, R.id.ry_maindepart, "field 'ryMaindepart'", RecyclerView.class);
    target.rySubdepart = Utils.findRequiredViewAsType(source, R.id.ry_subdepart, "field 'rySubdepart'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgbDepartActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ryMaindepart = null;
    target.rySubdepart = null;
  }
}
