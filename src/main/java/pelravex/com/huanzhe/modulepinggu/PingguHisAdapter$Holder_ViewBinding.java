/*
 * Binds the four text views of one history row into a PingguHisAdapter.Holder and clears them
 * again on unbind; the source is the row view the holder was built from.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class PingguHisAdapter$Holder_ViewBinding implements Unbinder {
  private PingguHisAdapter.Holder target;

  @UiThread
  public PingguHisAdapter$Holder_ViewBinding(PingguHisAdapter.Holder target, View source) {
    this.target = target;

    // Each id must exist in the row layout as a TextView, or the lookup throws with the field
    // named in the message.
    target.result = Utils.findRequiredViewAsType(source, R.id.tx_pinggu_result, "field 'result'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tx_pinggu_score, "field 'score'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_pinggu_time, "field 'time'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tx_pinggu_type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingguHisAdapter.Holder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result = null;
    target.score = null;
    target.time = null;
    target.type = null;
  }
}
