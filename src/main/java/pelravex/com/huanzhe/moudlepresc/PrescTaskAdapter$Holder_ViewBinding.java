/*
 * Fills each view field of a PrescTaskAdapter.Holder from a row View by resource id, and later
 * clears those fields. The constructor must run before the Holder's fields are read, and unbind
 * may run only once after it.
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

public class PrescTaskAdapter$Holder_ViewBinding implements Unbinder {
  private PrescTaskAdapter.Holder target;

  @UiThread
  public PrescTaskAdapter$Holder_ViewBinding(PrescTaskAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class, so
    // the row layout must contain all five views.
    target.txtime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'txtime'", TextView.class);
    target.tx_med = Utils.findRequiredViewAsType(source, R.id.tx_med, "field 'tx_med'", TextView.class);
    target.txjiliang = Utils.findRequiredViewAsType(source, R.id.tx_med_jiliang, "field 'txjiliang'", TextView.class);
    target.tx_warn = Utils.findRequiredViewAsType(source, R.id.tx_med_warn, "field 'tx_warn'", TextView.class);
    target.hub = Utils.findRequiredViewAsType(source, R.id.img_hub, "field 'hub'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescTaskAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtime = null;
    target.tx_med = null;
    target.txjiliang = null;
    target.tx_warn = null;
    target.hub = null;
  }
}
