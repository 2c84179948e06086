/*
 * Looks up the row's date, time and task text views and its div view, and stores each one on the
 * holder. unbind() nulls all four and can run only once, because target is cleared before the
 * fields.
 */
package pelravex.com.huanzhe.moudledoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class DocTaskAdapter$Holder_ViewBinding implements Unbinder {
  private DocTaskAdapter.Holder target;

  @UiThread
  public DocTaskAdapter$Holder_ViewBinding(DocTaskAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing tx_date, tx_time or tx_task fails here at bind
    // time.
    target.date = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.task = Utils.findRequiredViewAsType(source, R.id.tx_task, "field 'task'", TextView.class);
    // Looked up without a type check because the holder field is a plain View.
    target.div = Utils.findRequiredView(source, R.id.view_div, "field 'div'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DocTaskAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.time = null;
    target.task = null;
    target.div = null;
  }
}
