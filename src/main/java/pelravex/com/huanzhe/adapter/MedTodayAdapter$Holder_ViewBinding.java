/*
 * Links the four TextView fields of a MedTodayAdapter row holder to the views under a row root,
 * then releases them on unbind. The constructor looks up each view by id as a required TextView.
 * unbind works once: it nulls the stored target, so a second call finds null and throws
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

public class MedTodayAdapter$Holder_ViewBinding implements Unbinder {
  private MedTodayAdapter.Holder target;

  @UiThread
  public MedTodayAdapter$Holder_ViewBinding(MedTodayAdapter.Holder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tx_med_name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.tx_med_num, "field 'num'", TextView.class);
    target.staue = Utils.findRequiredViewAsType(source, R.id.tx_med_staue, "field 'staue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedTodayAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.name = null;
    target.num = null;
    target.staue = null;
  }
}
