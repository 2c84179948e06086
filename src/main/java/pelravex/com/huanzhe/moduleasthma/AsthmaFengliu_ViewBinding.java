/*
 * Connects AsthmaFengliu to its layout. The four TextView fields are looked up by id and filled
 * in, and four clickable views are wired to save, age, high and sex. The click listeners are
 * DebouncingOnClickListener instances, which absorb rapid repeat taps. References to the clicked
 * views are kept so unbind can detach their listeners and clear every field.
 */
package pelravex.com.huanzhe.moduleasthma;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class AsthmaFengliu_ViewBinding implements Unbinder {
  private AsthmaFengliu target;

  /**
   * Each field holds one view that received a click listener, kept only so unbind can remove that
   * listener.
   */
  private View view2131296515;

  private View view2131297144;

  private View view2131297193;

  private View view2131297248;

  @UiThread
  public AsthmaFengliu_ViewBinding(AsthmaFengliu target) {
    // The activity's decor view is used as the root, so every id must be found somewhere in its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaFengliu_ViewBinding(final AsthmaFengliu target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is absent or has the wrong type; the string names
    // the field in that error.
    target.fengliu = Utils.findRequiredViewAsType(source, R.id.tx_fengliu, "field 'fengliu'", TextView.class);
    target.txsex = Utils.findRequiredViewAsType(source, R.id.tx_sex, "field 'txsex'", TextView.class);
    target.txhigh = Utils.findRequiredViewAsType(source, R.id.tx_high, "field 'txhigh'", TextView.class);
    target.txbirth = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'txbirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_age, "method 'age'");
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.age();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_high, "method 'high'");
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.high();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sex, "method 'sex'");
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sex();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AsthmaFengliu target = this.target;
    // A second unbind call throws, because the target reference was already cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fengliu = null;
    target.txsex = null;
    target.txhigh = null;
    target.txbirth = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which capture
    // the activity.
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
  }
}
