/*
 * Links the date, met and level TextViews under a WalkHisAdapter row to the row's holder, looking
 * up each by id as a required TextView. unbind nulls these fields and the stored target. A second
 * unbind call therefore throws IllegalStateException.
 */
package pelravex.com.huanzhe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class WalkHisAdapter$Holder_ViewBinding implements Unbinder {
  private WalkHisAdapter.Holder target;

  @UiThread
  public WalkHisAdapter$Holder_ViewBinding(WalkHisAdapter.Holder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.tx_his_date, "field 'date'", TextView.class);
    target.met = Utils.findRequiredViewAsType(source, R.id.tx_his_met, "field 'met'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.tx_his_level, "field 'level'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkHisAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.met = null;
    target.level = null;
  }
}
