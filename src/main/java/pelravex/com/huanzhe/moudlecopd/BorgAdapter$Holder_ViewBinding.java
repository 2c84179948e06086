/*
 * Attaches a BorgAdapter row holder to its row view by finding the two TextViews by id and storing
 * them on the holder; a missing id throws. unbind clears both fields, and it throws on a second
 * call because the target reference is nulled first.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class BorgAdapter$Holder_ViewBinding implements Unbinder {
    private BorgAdapter.Holder target;

  @UiThread
  public BorgAdapter$Holder_ViewBinding(BorgAdapter.Holder target, View source) {
    this.target = target;

    target.txname = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txname'", TextView.class);
    target.txdate = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'txdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorgAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txname = null;
    target.txdate = null;
  }
}
