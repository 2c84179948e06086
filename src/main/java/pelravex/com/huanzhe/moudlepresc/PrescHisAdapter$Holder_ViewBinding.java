/*
 * Finds the four views of one history row by id and stores them in a Holder, then nulls those
 * fields again on unbind.
 */
package pelravex.com.huanzhe.moudlepresc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class PrescHisAdapter$Holder_ViewBinding implements Unbinder {
  private PrescHisAdapter.Holder target;

  @UiThread
  public PrescHisAdapter$Holder_ViewBinding(PrescHisAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with that id or the view is of another
    // type.
    target.hub = Utils.findRequiredViewAsType(source, R.id.img_hub, "field 'hub'", ImageView.class);
    target.txmed = Utils.findRequiredViewAsType(source, R.id.tx_med, "field 'txmed'", TextView.class);
    target.txdate = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'txdate'", TextView.class);
    target.txfrom = Utils.findRequiredViewAsType(source, R.id.tx_from, "field 'txfrom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescHisAdapter.Holder target = this.target;
    // target is nulled on the first unbind, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hub = null;
    target.txmed = null;
    target.txdate = null;
    target.txfrom = null;
  }
}
