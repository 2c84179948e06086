/*
 * Binds and later clears the two text views of a TiwenAdapter row holder. The constructor looks up
 * each view in the row by id and stores it on the holder, failing if either is absent; unbind
 * nulls those fields and this binding's own reference to the holder.
 */
package pelravex.com.huanzhe.modulepinggu.tiwen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class TiwenAdapter$Holder_ViewBinding implements Unbinder {
  private TiwenAdapter.Holder target;

  @UiThread
  public TiwenAdapter$Holder_ViewBinding(TiwenAdapter.Holder target, View source) {
    this.target = target;

    target.tmp = Utils.findRequiredViewAsType(source, R.id.tx_tiwen, "field 'tmp'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiwenAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmp = null;
    target.time = null;
  }
}
