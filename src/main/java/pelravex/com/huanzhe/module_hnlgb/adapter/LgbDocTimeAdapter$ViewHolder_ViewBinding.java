/*
 * Fills the three TextView fields of a LgbDocTimeAdapter.ViewHolder from its row view and clears
 * them again later. The constructor looks the views up once for each holder, and unbind drops both
 * the holder reference and its fields; unbind may run only once.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class LgbDocTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LgbDocTimeAdapter.ViewHolder target;

  @UiThread
  public LgbDocTimeAdapter$ViewHolder_ViewBinding(LgbDocTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to TextView. ButterKnife throws
    // if the id is absent and names the field in the message, so the row layout must contain all
    // three ids.
    target.tvMortime = Utils.findRequiredViewAsType(source, R.id.tv_mortime, "field 'tvMortime'", TextView.class);
    target.tvMorstate = Utils.findRequiredViewAsType(source, R.id.tv_morstate, "field 'tvMorstate'", TextView.class);
    target.tvMormoney = Utils.findRequiredViewAsType(source, R.id.tv_mormoney, "field 'tvMormoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgbDocTimeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMortime = null;
    target.tvMorstate = null;
    target.tvMormoney = null;
  }
}
