/*
 * Wires the five TextView fields of a BloodPressureAdapter row holder to the matching views of one
 * inflated row, and later clears them. Unbind may run only once per binding.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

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

    // Each lookup throws, with a message naming the field, if the id is missing from the row or
    // the view has another type. A half-bound holder is therefore never returned.
    target.hub = Utils.findRequiredViewAsType(source, R.id.tx_hub, "field 'hub'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.pre = Utils.findRequiredViewAsType(source, R.id.tx_pre, "field 'pre'", TextView.class);
    target.heart = Utils.findRequiredViewAsType(source, R.id.tx_heart, "field 'heart'", TextView.class);
    target.danwei = Utils.findRequiredViewAsType(source, R.id.tx_danwei, "field 'danwei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureAdapter.Holder target = this.target;
    // After a first unbind the target is already null, so a second call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hub = null;
    target.time = null;
    target.pre = null;
    target.heart = null;
    target.danwei = null;
  }
}
