/*
 * Looks up the row's date, time, nick and task text views and its div view, and stores each one on
 * the holder. unbind() nulls all five and can run only once, because target is cleared before the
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

public class DocTaskAllAdapter$Holder_ViewBinding implements Unbinder {
  private DocTaskAllAdapter.Holder target;

  @UiThread
  public DocTaskAllAdapter$Holder_ViewBinding(DocTaskAllAdapter.Holder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    // Needs tx_nick in item_doctask; a layout without it fails at bind time.
    target.nick = Utils.findRequiredViewAsType(source, R.id.tx_nick, "field 'nick'", TextView.class);
    target.task = Utils.findRequiredViewAsType(source, R.id.tx_task, "field 'task'", TextView.class);
    // Bound as a plain View with no type check, matching the holder field.
    target.div = Utils.findRequiredView(source, R.id.view_div, "field 'div'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DocTaskAllAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.time = null;
    target.nick = null;
    target.task = null;
    target.div = null;
  }
}
