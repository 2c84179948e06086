/*
 * Binds Bloodpressure's time label, three input fields and title bar to views in a layout root,
 * and wires the save and history buttons to gosave and gohis. unbind reverses all of it.
 */
package pelravex.com.huanzhe.modulehome;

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

  private View btnSave;
  private View btnHis;

  @UiThread
  public Bloodpressure_ViewBinding(Bloodpressure target) {
    // ButterKnife.bind(activity) reaches this form; the decor view is searched, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Bloodpressure_ViewBinding(final Bloodpressure target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type; the quoted text names
    // the field in that message.
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.ed_hbpre = Utils.findRequiredViewAsType(source, R.id.ed_h_bpre, "field 'ed_hbpre'", EditText.class);
    target.ed_lbpre = Utils.findRequiredViewAsType(source, R.id.ed_l_bpre, "field 'ed_lbpre'", EditText.class);
    target.ed_heart = Utils.findRequiredViewAsType(source, R.id.ed_heart, "field 'ed_heart'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'gosave'");
    btnSave = view;
    // Repeated taps are debounced: a click arriving before the previous click's next frame is
    // ignored, so a double tap saves one reading.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gosave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_his, "method 'gohis'");
    btnHis = view;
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
    // Clearing target first makes a second unbind hit the check above and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.ed_hbpre = null;
    target.ed_lbpre = null;
    target.ed_heart = null;
    target.titleBar = null;

    // The listeners capture the activity, so they are detached before the button references are
    // dropped.
    btnSave.setOnClickListener(null);
    btnSave = null;
    btnHis.setOnClickListener(null);
    btnHis = null;
  }
}
