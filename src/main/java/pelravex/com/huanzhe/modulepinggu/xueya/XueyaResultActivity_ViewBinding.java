/*
 * Connects each annotated view field of XueyaResultActivity to its view in the layout and clears
 * those links again. The constructor looks up every ID in the source view, or in the window's
 * decor view when only the activity is given, and assigns the result to the matching field.
 * unbind() sets the same fields back to null and drops its target, so a second call throws.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class XueyaResultActivity_ViewBinding implements Unbinder {
  private XueyaResultActivity target;

  @UiThread
  public XueyaResultActivity_ViewBinding(XueyaResultActivity target) {
    // Uses the decor view as the search root, so it must run after setContentView, as
    // ButterKnife.bind(this) in onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XueyaResultActivity_ViewBinding(XueyaResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view is of another type, naming
    // the field in the message; this fails the bind instead of leaving a field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txtime = Utils.findRequiredViewAsType(source, R.id.tx_measure_time, "field 'txtime'", TextView.class);
    target.txhub = Utils.findRequiredViewAsType(source, R.id.tx_measure_hub, "field 'txhub'", TextView.class);
    target.txh = Utils.findRequiredViewAsType(source, R.id.tx_measure_h, "field 'txh'", TextView.class);
    target.txl = Utils.findRequiredViewAsType(source, R.id.tx_measure_l, "field 'txl'", TextView.class);
    target.txheart = Utils.findRequiredViewAsType(source, R.id.tx_measure_heart, "field 'txheart'", TextView.class);
    target.txre1 = Utils.findRequiredViewAsType(source, R.id.tx_measure_re1, "field 'txre1'", TextView.class);
    target.txre2 = Utils.findRequiredViewAsType(source, R.id.tx_measure_re2, "field 'txre2'", TextView.class);
    target.txre3 = Utils.findRequiredViewAsType(source, R.id.tx_measure_re3, "field 'txre3'", TextView.class);
    target.txre4 = Utils.findRequiredViewAsType(source, R.id.tx_measure_re4, "field 'txre4'", TextView.class);
    target.linbgl = Utils.findRequiredViewAsType(source, R.id.lin_measure_bg, "field 'linbgl'", LinearLayout.class);
    target.linhub = Utils.findRequiredViewAsType(source, R.id.lin_hub, "field 'linhub'", LinearLayout.class);
    // cur0 and cur1 are plain View fields, so no type cast is checked.
    target.cur0 = Utils.findRequiredView(source, R.id.view_cur0, "field 'cur0'");
    target.cur1 = Utils.findRequiredView(source, R.id.view_cur1, "field 'cur1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    XueyaResultActivity target = this.target;
    // The null check makes unbind usable only once; target is cleared before the fields so a
    // second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txtime = null;
    target.txhub = null;
    target.txh = null;
    target.txl = null;
    target.txheart = null;
    target.txre1 = null;
    target.txre2 = null;
    target.txre3 = null;
    target.txre4 = null;
    target.linbgl = null;
    target.linhub = null;
    target.cur0 = null;
    target.cur1 = null;
  }
}
