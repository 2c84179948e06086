/*
 * Binds Bloodpressure's views and click handlers. The constructor looks up five fields by id and
 * attaches debounced click listeners that call gosave, cTime and gohis. It keeps each clicked view
 * so unbind can detach its listener. The one-argument constructor searches the activity's window
 * decor view. Unbind nulls the fields, clears the listeners and throws if called twice.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class Bloodpressure_ViewBinding implements Unbinder {
  private Bloodpressure target;

  /**
   * Clicked views are kept only so unbind can remove their listeners later.
   */
  private View view2131297259;

  private View view2131296515;

  private View view2131296498;

  @UiThread
  public Bloodpressure_ViewBinding(Bloodpressure target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Bloodpressure_ViewBinding(final Bloodpressure target, View source) {
    this.target = target;

    View view;
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.ed_hbpre = Utils.findRequiredViewAsType(source, R.id.ed_h_bpre, "field 'ed_hbpre'", EditText.class);
    target.ed_lbpre = Utils.findRequiredViewAsType(source, R.id.ed_l_bpre, "field 'ed_lbpre'", EditText.class);
    target.ed_heart = Utils.findRequiredViewAsType(source, R.id.ed_heart, "field 'ed_heart'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'gosave'");
    view2131296515 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap on save launches the result screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gosave();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_time, "method 'cTime'");
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_his, "method 'gohis'");
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gohis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Bloodpressure target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.ed_hbpre = null;
    target.ed_lbpre = null;
    target.ed_heart = null;
    target.titleBar = null;

    // Detaching the listeners drops their references to the activity, which the anonymous classes
    // capture through target.
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
  }
}
