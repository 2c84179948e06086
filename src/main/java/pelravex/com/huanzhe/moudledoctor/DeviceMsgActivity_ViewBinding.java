/*
 * Connects DeviceMsgActivity's two text views and bind button to views found by id, and wires two
 * clicks: the bind button calls clickBtn and the back area calls back. Both listeners are
 * DebouncingOnClickListener, which filters rapid repeated taps. The clicked views are kept in
 * fields so unbind can detach their listeners after nulling the activity's view fields. A second
 * unbind throws.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class DeviceMsgActivity_ViewBinding implements Unbinder {
  private DeviceMsgActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on the bind button.
   */
  private View viewBtnBangding;

  private View viewLeftLayout;

  @UiThread
  public DeviceMsgActivity_ViewBinding(DeviceMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMsgActivity_ViewBinding(final DeviceMsgActivity target, View source) {
    this.target = target;

    View view;
    target.device_num_tx = Utils.findRequiredViewAsType(source, R.id.device_num_tx, "field 'device_num_tx'", TextView.class);
    target.device_num_tx1 = Utils.findRequiredViewAsType(source, R.id.device_num_tx1, "field 'device_num_tx1'", TextView.class);
    // One lookup serves both the field and the click method, so the description string names both
    // for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_bangding, "field 'btn_bangding' and method 'clickBtn'");
    target.btn_bangding = Utils.castView(view, R.id.btn_bangding, "field 'btn_bangding'", Button.class);
    viewBtnBangding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtn();
      }
    });
    // The back area has no matching field on the activity, so it is only looked up to attach the
    // click.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'back'");
    viewLeftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.device_num_tx = null;
    target.device_num_tx1 = null;
    target.btn_bangding = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    viewBtnBangding.setOnClickListener(null);
    viewBtnBangding = null;
    viewLeftLayout.setOnClickListener(null);
    viewLeftLayout = null;
  }
}
