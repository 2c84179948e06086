/*
 * Looks up the time, pre and heart TextViews of BloodPressureAdapter.Holder by id in the row view
 * and assigns them. It fails at once if a view is missing or of another type. unbind() nulls all
 * three fields and the target, and a second call throws IllegalStateException.
 */
package pelravex.com.huanzhe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class BloodPressureAdapter$Holder_ViewBinding implements Unbinder {
  private BloodPressureAdapter.Holder target;

  @UiThread
  public BloodPressureAdapter$Holder_ViewBinding(BloodPressureAdapter.Holder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.pre = Utils.findRequiredViewAsType(source, R.id.tx_pre, "field 'pre'", TextView.class);
    target.heart = Utils.findRequiredViewAsType(source, R.id.tx_heart, "field 'heart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureAdapter.Holder target = this.target;
    // Guards against unbinding twice; the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.pre = null;
    target.heart = null;
  }
}
