/*
 * Wires a FamilyDocPackageAdapter.Holder to the three text views of one package row, and clears
 * them again in unbind. findRequiredViewAsType throws if an id is absent from the row or names a
 * view of another type, so a layout mismatch fails when the holder is built rather than later at
 * setText.
 */
package pelravex.com.huanzhe.module_familydoc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class FamilyDocPackageAdapter$Holder_ViewBinding implements Unbinder {
  private FamilyDocPackageAdapter.Holder target;

  @UiThread
  public FamilyDocPackageAdapter$Holder_ViewBinding(FamilyDocPackageAdapter.Holder target,
      View source) {
    this.target = target;

    target.txname = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txname'", TextView.class);
    target.txplace = Utils.findRequiredViewAsType(source, R.id.tx_place, "field 'txplace'", TextView.class);
    target.txprice = Utils.findRequiredViewAsType(source, R.id.tx_price, "field 'txprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDocPackageAdapter.Holder target = this.target;
    // unbind may run only once; a second call throws because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txname = null;
    target.txplace = null;
    target.txprice = null;
  }
}
