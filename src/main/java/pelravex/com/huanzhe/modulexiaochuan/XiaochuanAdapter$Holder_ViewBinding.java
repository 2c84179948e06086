/*
 * Fills a XiaochuanAdapter.Holder from one inflated row by resource id. It assigns the question
 * text, the radio group, seven radio buttons (rb_1 to rb_7), seven score labels (tx_1 to tx_7) and
 * the two containers for the sixth and seventh options. unbind sets the same fields back to null
 * and throws if called again. A layout used with this binding must contain every one of these ids
 * with the matching view type, or binding fails.
 */
package pelravex.com.huanzhe.modulexiaochuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.widget.MyRadioGroup;

/**
 * Holder's constructor calls ButterKnife.bind before it builds its buttons and txs lists, so all
 * these assignments must be complete by then; otherwise the lists would hold nulls.
 */
public class XiaochuanAdapter$Holder_ViewBinding implements Unbinder {
  private XiaochuanAdapter.Holder target;

  @UiThread
  public XiaochuanAdapter$Holder_ViewBinding(XiaochuanAdapter.Holder target, View source) {
    this.target = target;

    target.ques = Utils.findRequiredViewAsType(source, R.id.tx_ques, "field 'ques'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_chose, "field 'radioGroup'", MyRadioGroup.class);
    // The numeric suffix sets the option index: rb_1 is option 0 in the adapter's buttons list,
    // and so on up to rb_7 as option 6.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb5'", RadioButton.class);
    target.rb6 = Utils.findRequiredViewAsType(source, R.id.rb_6, "field 'rb6'", RadioButton.class);
    target.rb7 = Utils.findRequiredViewAsType(source, R.id.rb_7, "field 'rb7'", RadioButton.class);
    target.tx1 = Utils.findRequiredViewAsType(source, R.id.tx_1, "field 'tx1'", TextView.class);
    target.tx2 = Utils.findRequiredViewAsType(source, R.id.tx_2, "field 'tx2'", TextView.class);
    target.tx3 = Utils.findRequiredViewAsType(source, R.id.tx_3, "field 'tx3'", TextView.class);
    target.tx4 = Utils.findRequiredViewAsType(source, R.id.tx_4, "field 'tx4'", TextView.class);
    target.tx5 = Utils.findRequiredViewAsType(source, R.id.tx_5, "field 'tx5'", TextView.class);
    target.tx6 = Utils.findRequiredViewAsType(source, R.id.tx_6, "field 'tx6'", TextView.class);
    target.tx7 = Utils.findRequiredViewAsType(source, R.id.tx_7, "field 'tx7'", TextView.class);
    // XiaochuanAdapter hides these two containers for questions with exactly five options.
    target.lin6 = Utils.findRequiredViewAsType(source, R.id.lin_score_6, "field 'lin6'", LinearLayout.class);
    target.lin7 = Utils.findRequiredViewAsType(source, R.id.lin_score_7, "field 'lin7'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaochuanAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of silently nulling the fields
    // again.
    this.target = null;

    target.ques = null;
    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.rb7 = null;
    target.tx1 = null;
    target.tx2 = null;
    target.tx3 = null;
    target.tx4 = null;
    target.tx5 = null;
    target.tx6 = null;
    target.tx7 = null;
    target.lin6 = null;
    target.lin7 = null;
  }
}
