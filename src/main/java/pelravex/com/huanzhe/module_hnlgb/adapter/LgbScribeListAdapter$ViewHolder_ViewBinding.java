/*
 * Binds seven text views of a LgbScribeListAdapter.ViewHolder. The constructor resolves each id in
 * the item view and writes the view into the matching holder field, for example R.id.tv_adress
 * into tvAdress. unbind nulls all seven fields and refuses a second call.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class LgbScribeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LgbScribeListAdapter.ViewHolder target;

  @UiThread
  public LgbScribeListAdapter$ViewHolder_ViewBinding(LgbScribeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not a TextView, so
    // a layout that drops any of these ids fails as soon as a row is created.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvKeshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tvKeshi'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvJibie = Utils.findRequiredViewAsType(source, R.id.tv_jibie, "field 'tvJibie'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgbScribeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind stops at the check above.
    this.target = null;

    target.tvName = null;
    target.tvKeshi = null;
    target.tvDoctor = null;
    target.tvJibie = null;
    target.tvTime = null;
    target.tvAdress = null;
    target.tvState = null;
  }
}
