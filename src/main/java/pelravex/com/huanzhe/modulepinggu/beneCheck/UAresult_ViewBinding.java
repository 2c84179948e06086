/*
 * Wires UAresult's title bar and two text views by id; findRequiredViewAsType fails if a view is
 * missing or of the wrong type. unbind clears the fields and works only once.
 */
package pelravex.com.huanzhe.modulepinggu.beneCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class UAresult_ViewBinding implements Unbinder {
  private UAresult target;

  @UiThread
  public UAresult_ViewBinding(UAresult target) {
    // Uses the activity's window decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UAresult_ViewBinding(UAresult target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tx_value = Utils.findRequiredViewAsType(source, R.id.tx_ua_value, "field 'tx_value'", TextView.class);
    target.tx_tip = Utils.findRequiredViewAsType(source, R.id.tx_ua_tip, "field 'tx_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UAresult target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tx_value = null;
    target.tx_tip = null;
  }
}
