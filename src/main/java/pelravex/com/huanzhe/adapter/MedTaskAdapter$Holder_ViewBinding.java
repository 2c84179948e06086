/*
 * Wires the time, name, num and staue TextViews of MedTaskAdapter.Holder to the views with
 * matching ids in the row. It throws as soon as one is missing or of another type. unbind() sets
 * the four fields and the target back to null and rejects a repeat call with
 * IllegalStateException.
 */
package pelravex.com.huanzhe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class MedTaskAdapter$Holder_ViewBinding implements Unbinder {
  private MedTaskAdapter.Holder target;

  @UiThread
  public MedTaskAdapter$Holder_ViewBinding(MedTaskAdapter.Holder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tx_med_name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.tx_med_num, "field 'num'", TextView.class);
    target.staue = Utils.findRequiredViewAsType(source, R.id.tx_med_staue, "field 'staue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedTaskAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the guard above catch a second call.
    this.target = null;

    target.time = null;
    target.name = null;
    target.num = null;
    target.staue = null;
  }
}
