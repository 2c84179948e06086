/*
 * Binds the doctor screen's title bar, two lists and empty text into the activity's fields, and
 * nulls them on unbind.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class LgbDoctorActivity_ViewBinding implements Unbinder {
  private LgbDoctorActivity target;

  @UiThread
  public LgbDoctorActivity_ViewBinding(LgbDoctorActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LgbDoctorActivity_ViewBinding(LgbDoctorActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, and the message names the field that failed.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.ryData = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ryData'", RecyclerView.class);
    target.ryDoctor = Utils.findRequiredViewAsType(source, R.id.ry_doctor, "field 'ryDoctor'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgbDoctorActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind sees null and stops
    // above.
    this.target = null;

    target.titleBar = null;
    target.ryData = null;
    target.ryDoctor = null;
    target.tvEmpty = null;
  }
}
