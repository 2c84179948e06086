/*
 * Binds a CopdScoreAdapter row holder's fields to the views of one inflated item row: two title
 * texts, the radio group, six option buttons and the two spacers beside the fifth and sixth
 * buttons. unbind clears every bound field and can succeed only once per binding.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class CopdScoreAdapter$Holder_ViewBinding implements Unbinder {
  private CopdScoreAdapter.Holder target;

  /**
   * Reached from the Holder constructor through ButterKnife.bind(this, view), before the holder
   * fills its button list from rb1 to rb6.
   */
  @UiThread
  public CopdScoreAdapter$Holder_ViewBinding(CopdScoreAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks any of these ids, so every row layout
    // used with the adapter must contain all eleven views.
    target.txleft = Utils.findRequiredViewAsType(source, R.id.tx_left, "field 'txleft'", TextView.class);
    target.txright = Utils.findRequiredViewAsType(source, R.id.tx_right, "field 'txright'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_chose, "field 'radioGroup'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb5'", RadioButton.class);
    target.rb6 = Utils.findRequiredViewAsType(source, R.id.rb_6, "field 'rb6'", RadioButton.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space5, "field 'space'", Space.class);
    target.space6 = Utils.findRequiredViewAsType(source, R.id.space6, "field 'space6'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopdScoreAdapter.Holder target = this.target;
    // Throws on a second call, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these fields are nulled; the holder's buttons list keeps its own references.
    target.txleft = null;
    target.txright = null;
    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.space = null;
    target.space6 = null;
  }
}
