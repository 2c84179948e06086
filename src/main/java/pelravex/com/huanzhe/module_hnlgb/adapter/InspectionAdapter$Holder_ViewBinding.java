/*
 * Links InspectionAdapter's Holder to the views of one inspection row. The constructor finds the
 * username text, the time text and the row layout in the source view and stores them on the
 * holder, and unbind clears them again. Each lookup is required, so a missing id or a view of the
 * wrong class throws when the row is bound.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class InspectionAdapter$Holder_ViewBinding implements Unbinder {
  private InspectionAdapter.Holder target;

  @UiThread
  public InspectionAdapter$Holder_ViewBinding(InspectionAdapter.Holder target, View source) {
    this.target = target;

    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionAdapter.Holder target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_username = null;
    target.tv_time = null;
    target.rl_all = null;
  }
}
