/*
 * Connects AsthmaDaily's annotated fields to views found by id and wires three click targets.
 * tx_date is bound as a field and also opens the date picker, lin_set runs set() and save runs
 * save(), each through a debouncing listener. unbind nulls every field, removes the three
 * listeners and may be called only once.
 */
package pelravex.com.huanzhe.moduleasthma;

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

import pelravex.com.huanzhe.widget.MyRadioGroup;

public class AsthmaDaily_ViewBinding implements Unbinder {
  private AsthmaDaily target;

  private View view2131298298;

  private View view2131297247;

  private View view2131297830;

  @UiThread
  public AsthmaDaily_ViewBinding(AsthmaDaily target) {
    // Looks views up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaDaily_ViewBinding(final AsthmaDaily target, View source) {
    this.target = target;

    View view;
    target.txfengliu = Utils.findRequiredViewAsType(source, R.id.tx_fengliu, "field 'txfengliu'", TextView.class);
    // One lookup serves both the txdate field and its click handler.
    view = Utils.findRequiredView(source, R.id.tx_date, "field 'txdate' and method 'getdate'");
    // Throws if the view found under tx_date is not a TextView.
    target.txdate = Utils.castView(view, R.id.tx_date, "field 'txdate'", TextView.class);
    view2131298298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getdate();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioGroup1'", MyRadioGroup.class);
    target.radioGroup2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radioGroup2'", RadioGroup.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'input'", EditText.class);
    // These two views have handlers but no fields, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.lin_set, "method 'set'");
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view2131297830 = view;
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
    AsthmaDaily target = this.target;
    // Clearing target first makes any repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txfengliu = null;
    target.txdate = null;
    target.titleBar = null;
    target.radioGroup1 = null;
    target.radioGroup2 = null;
    target.input = null;

    // Listeners are removed before the references are dropped, so later taps no longer reach the
    // activity.
    view2131298298.setOnClickListener(null);
    view2131298298 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131297830.setOnClickListener(null);
    view2131297830 = null;
  }
}
