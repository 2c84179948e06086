/*
 * Binds and releases the time, before and value TextViews of BloodOxyAdapter.Holder. The
 * constructor finds each one by id in the row view and fails if any is absent or not a TextView.
 * unbind() nulls the fields and the target.
 */
package pelravex.com.huanzhe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class BloodOxyAdapter$Holder_ViewBinding implements Unbinder {
  private BloodOxyAdapter.Holder target;

  @UiThread
  public BloodOxyAdapter$Holder_ViewBinding(BloodOxyAdapter.Holder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.before = Utils.findRequiredViewAsType(source, R.id.tx_before, "field 'before'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tx_value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodOxyAdapter.Holder target = this.target;
    // A second unbind() throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.before = null;
    target.value = null;
  }
}
