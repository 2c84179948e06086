/*
 * Binds the views of one item_presc row into a PrescAdapter.Holder and clears them again. The
 * constructor looks up each id in the row view and casts it to the field's type.
 * findRequiredViewAsType throws an exception naming the field when an id is missing or has the
 * wrong type. unbind nulls every field and may be called only once.
 */
package pelravex.com.huanzhe.moudlepresc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class PrescAdapter$Holder_ViewBinding implements Unbinder {
  private PrescAdapter.Holder target;

  @UiThread
  public PrescAdapter$Holder_ViewBinding(PrescAdapter.Holder target, View source) {
    this.target = target;

    target.hub = Utils.findRequiredViewAsType(source, R.id.img_hub, "field 'hub'", ImageView.class);
    target.txmed = Utils.findRequiredViewAsType(source, R.id.tx_med, "field 'txmed'", TextView.class);
    target.txdate = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'txdate'", TextView.class);
    target.txfrom = Utils.findRequiredViewAsType(source, R.id.tx_from, "field 'txfrom'", TextView.class);
    target.txday = Utils.findRequiredViewAsType(source, R.id.tx_day, "field 'txday'", TextView.class);
    target.lin_days = Utils.findRequiredViewAsType(source, R.id.lin_day_area, "field 'lin_days'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescAdapter.Holder target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hub = null;
    target.txmed = null;
    target.txdate = null;
    target.txfrom = null;
    target.txday = null;
    target.lin_days = null;
  }
}
