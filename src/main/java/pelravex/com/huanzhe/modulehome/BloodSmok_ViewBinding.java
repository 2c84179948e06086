/*
 * Connects BloodSmok's time label, amount field and title bar to views in a layout root. It routes
 * the save and history buttons to gosave and gohis. unbind clears the fields and removes both
 * click listeners.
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

public class BloodSmok_ViewBinding implements Unbinder {
  private BloodSmok target;

  /**
   * Kept only so unbind can detach the listeners set on these two buttons.
   */
  private View btnSave;
  private View btnHis;

  @UiThread
  public BloodSmok_ViewBinding(BloodSmok target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodSmok_ViewBinding(final BloodSmok target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.ed_smoke = Utils.findRequiredViewAsType(source, R.id.ed_smoke, "field 'ed_smoke'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'gosave'");
    btnSave = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled and the next frame posted. A quick double tap therefore calls gosave once and
    // inserts one row, not two.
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
    BloodSmok target = this.target;
    // Calling unbind twice throws instead of passing again over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.ed_smoke = null;
    target.titleBar = null;

    // Each listener holds the activity through its captured target, so the listeners are removed
    // along with the view references.
    btnSave.setOnClickListener(null);
    btnSave = null;
    btnHis.setOnClickListener(null);
    btnHis = null;
  }
}
