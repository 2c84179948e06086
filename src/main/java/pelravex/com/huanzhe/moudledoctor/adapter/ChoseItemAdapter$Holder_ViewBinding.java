/*
 * Stores the row's required tx_items text view in the holder's item field, and unbind() clears it.
 * Because target is nulled first, a second unbind throws.
 */
package pelravex.com.huanzhe.moudledoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class ChoseItemAdapter$Holder_ViewBinding implements Unbinder {
  private ChoseItemAdapter.Holder target;

  @UiThread
  public ChoseItemAdapter$Holder_ViewBinding(ChoseItemAdapter.Holder target, View source) {
    this.target = target;

    // Fails at bind time if tx_items is missing or is not a TextView, so a wrong layout shows up
    // when the holder is built.
    target.item = Utils.findRequiredViewAsType(source, R.id.tx_items, "field 'item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseItemAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
  }
}
