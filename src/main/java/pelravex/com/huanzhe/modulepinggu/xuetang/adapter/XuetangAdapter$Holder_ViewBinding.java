/*
 * Wires each TextView field of a XuetangAdapter.Holder to the view with the matching id inside a
 * row, and clears those fields again on unbind. The constructor looks up all ten ids with
 * findRequiredViewAsType, which throws if a view is missing or has the wrong type, so the row
 * layout must contain every one of them. unbind works once per binding, because it nulls target
 * before clearing the fields.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class XuetangAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the holder's fields; it becomes null after the first unbind and then
   * marks the binding as cleared.
   */
  private XuetangAdapter.Holder target;

  @UiThread
  public XuetangAdapter$Holder_ViewBinding(XuetangAdapter.Holder target, View source) {
    this.target = target;

    target.tmouth = Utils.findRequiredViewAsType(source, R.id.xuetang_mouth, "field 'tmouth'", TextView.class);
    target.tday = Utils.findRequiredViewAsType(source, R.id.xuetang_day, "field 'tday'", TextView.class);
    target.tmor = Utils.findRequiredViewAsType(source, R.id.xuetang_mor, "field 'tmor'", TextView.class);
    target.tsleep = Utils.findRequiredViewAsType(source, R.id.xuetang_sleep, "field 'tsleep'", TextView.class);
    target.tbb = Utils.findRequiredViewAsType(source, R.id.xuetang_b_bre, "field 'tbb'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.xuetang_a_bre, "field 'tab'", TextView.class);
    target.tbl = Utils.findRequiredViewAsType(source, R.id.xuetang_b_lau, "field 'tbl'", TextView.class);
    target.tal = Utils.findRequiredViewAsType(source, R.id.xuetang_a_lau, "field 'tal'", TextView.class);
    target.tbd = Utils.findRequiredViewAsType(source, R.id.xuetang_b_din, "field 'tbd'", TextView.class);
    target.tad = Utils.findRequiredViewAsType(source, R.id.xuetang_a_din, "field 'tad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuetangAdapter.Holder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later unbind call hits the check above.
    this.target = null;

    target.tmouth = null;
    target.tday = null;
    target.tmor = null;
    target.tsleep = null;
    target.tbb = null;
    target.tab = null;
    target.tbl = null;
    target.tal = null;
    target.tbd = null;
    target.tad = null;
  }
}
