/*
 * Connects the four TextView fields of a XuetangNewAdapter.Holder to their ids in a row view and
 * nulls them again on unbind. A missing id or a view of the wrong type throws in the constructor.
 * A second unbind throws IllegalStateException, because target has already been cleared.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class XuetangNewAdapter$Holder_ViewBinding implements Unbinder {
  private XuetangNewAdapter.Holder target;

  @UiThread
  public XuetangNewAdapter$Holder_ViewBinding(XuetangNewAdapter.Holder target, View source) {
    this.target = target;

    // xuetang_mouth is the same id the other adapter's row uses, but here it holds the combined
    // date.
    target.xuetangMouth = Utils.findRequiredViewAsType(source, R.id.xuetang_mouth, "field 'xuetangMouth'", TextView.class);
    target.xuetangKong = Utils.findRequiredViewAsType(source, R.id.xuetang_kong, "field 'xuetangKong'", TextView.class);
    target.xuetangFan = Utils.findRequiredViewAsType(source, R.id.xuetang_fan, "field 'xuetangFan'", TextView.class);
    target.xuetangSui = Utils.findRequiredViewAsType(source, R.id.xuetang_sui, "field 'xuetangSui'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuetangNewAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xuetangMouth = null;
    target.xuetangKong = null;
    target.xuetangFan = null;
    target.xuetangSui = null;
  }
}
