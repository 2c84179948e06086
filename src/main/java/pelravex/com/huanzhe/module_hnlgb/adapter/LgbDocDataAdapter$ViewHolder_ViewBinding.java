/*
 * Links LgbDocDataAdapter's ViewHolder to the views of one date row. The constructor finds the
 * date, weekday and state texts and the background layout in the source view and stores them on
 * the holder, and unbind clears them. Every lookup is required, so a missing id or a wrong view
 * class throws as the row is created.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class LgbDocDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LgbDocDataAdapter.ViewHolder target;

  @UiThread
  public LgbDocDataAdapter$ViewHolder_ViewBinding(LgbDocDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgbDocDataAdapter.ViewHolder target = this.target;
    // Blocks a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvData = null;
    target.tvWeek = null;
    target.tvState = null;
    target.llBackground = null;
  }
}
