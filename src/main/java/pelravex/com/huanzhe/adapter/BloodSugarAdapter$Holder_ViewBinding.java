/*
 * Binds the time, before and value TextViews of BloodSugarAdapter.Holder by id from the row view
 * and fails if any view is missing or not a TextView. unbind() sets the three fields and the
 * target back to null, and a repeat call is rejected with IllegalStateException.
 */
package pelravex.com.huanzhe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class BloodSugarAdapter$Holder_ViewBinding implements Unbinder {
  private BloodSugarAdapter.Holder target;

  @UiThread
  public BloodSugarAdapter$Holder_ViewBinding(BloodSugarAdapter.Holder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.before = Utils.findRequiredViewAsType(source, R.id.tx_before, "field 'before'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tx_value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodSugarAdapter.Holder target = this.target;
    // A null target means unbind() already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.before = null;
    target.value = null;
  }
}
