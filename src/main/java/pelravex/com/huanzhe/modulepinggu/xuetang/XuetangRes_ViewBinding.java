/*
 * Binds the four annotated view fields of XuetangRes. The constructors find each view by id in the
 * given view, or in the window's decor view, and assign it to its field; unbind clears the fields.
 * A second unbind throws, because the first call clears the target.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class XuetangRes_ViewBinding implements Unbinder {
  private XuetangRes target;

  @UiThread
  public XuetangRes_ViewBinding(XuetangRes target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuetangRes_ViewBinding(XuetangRes target, View source) {
    this.target = target;

    // Each lookup requires its view to exist; the quoted name identifies the field in the error
    // raised when the view is absent.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.xuetangtip = Utils.findRequiredViewAsType(source, R.id.tx_xuetang_tip, "field 'xuetangtip'", TextView.class);
    target.xuetangvalue = Utils.findRequiredViewAsType(source, R.id.tx_xuetang_value, "field 'xuetangvalue'", TextView.class);
    target.xuetangtime = Utils.findRequiredViewAsType(source, R.id.tx_xuetang_time, "field 'xuetangtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuetangRes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.xuetangtip = null;
    target.xuetangvalue = null;
    target.xuetangtime = null;
  }
}
