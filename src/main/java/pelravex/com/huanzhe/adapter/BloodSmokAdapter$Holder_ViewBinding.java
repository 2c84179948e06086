/*
 * Assigns the time and smke TextViews of BloodSmokAdapter.Holder from the row view by id and
 * throws if either is missing or of the wrong type. unbind() clears both fields and the target,
 * and throws if it is called a second time.
 */
package pelravex.com.huanzhe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class BloodSmokAdapter$Holder_ViewBinding implements Unbinder {
  private BloodSmokAdapter.Holder target;

  @UiThread
  public BloodSmokAdapter$Holder_ViewBinding(BloodSmokAdapter.Holder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.smke = Utils.findRequiredViewAsType(source, R.id.tx_smke, "field 'smke'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodSmokAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.smke = null;
  }
}
