/*
 * Connects MedicationSetting to its layout: the constructor stores the time field, name and amount
 * fields, unit text, title bar and radio group in the activity's fields. It routes clicks on the
 * time field to choseTime and on btn_setting_med_ok to save, and unbind undoes both.
 */
package pelravex.com.huanzhe.modulehome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class MedicationSetting_ViewBinding implements Unbinder {
  private MedicationSetting target;

  private View view2131296529;

  private View view2131296521;

  @UiThread
  public MedicationSetting_ViewBinding(MedicationSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationSetting_ViewBinding(final MedicationSetting target, View source) {
    this.target = target;

    View view;
    // The time field is both a bound field and a click target, so it is found once as a plain
    // view, then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_time, "field 'time' and method 'choseTime'");
    target.time = Utils.castView(view, R.id.btn_time, "field 'time'", EditText.class);
    view2131296529 = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap does not run choseTime twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseTime();
      }
    });
    target.edname = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edname'", EditText.class);
    target.ednum = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'ednum'", EditText.class);
    target.txunit = Utils.findRequiredViewAsType(source, R.id.tx_unit, "field 'txunit'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_med_eat, "field 'radioGroup'", RadioGroup.class);

    // The OK button has no field, only a handler, so it is looked up just to attach save and to
    // keep for unbind.
    view = Utils.findRequiredView(source, R.id.btn_setting_med_ok, "method 'save'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.edname = null;
    target.ednum = null;
    target.txunit = null;
    target.titleBar = null;
    target.radioGroup = null;

    // The listeners hold the target captured at bind time, so they are detached here to keep a
    // later click from reaching it.
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
  }
}
