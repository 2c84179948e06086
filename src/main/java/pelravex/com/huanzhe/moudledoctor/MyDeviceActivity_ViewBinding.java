/*
 * Binds MyDeviceActivity's views and clicks. The constructor stores the required id_bang_ding text
 * view on the activity. It gives the left_layout and bang_ding_device views debounced click
 * listeners that call back() and jump(). It keeps both views so unbind() can detach the listeners
 * later.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class MyDeviceActivity_ViewBinding implements Unbinder {
  private MyDeviceActivity target;

  private View viewLeftLayout;

  private View viewBangDingDevice;

  @UiThread
  public MyDeviceActivity_ViewBinding(MyDeviceActivity target) {
    // Uses the window's decor view as the root to search, so the ids must be somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeviceActivity_ViewBinding(final MyDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.id_bang_ding = Utils.findRequiredViewAsType(source, R.id.id_bang_ding, "field 'id_bang_ding'", TextView.class);
    // findRequiredView fails at bind time if the layout lacks the id, so a missing view surfaces
    // here rather than on click.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'back'");
    viewLeftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.bang_ding_device, "method 'jump'");
    viewBangDingDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeviceActivity target = this.target;
    // A null target means unbind already ran; target is cleared first, so a second call always
    // throws instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_bang_ding = null;

    viewLeftLayout.setOnClickListener(null);
    viewLeftLayout = null;
    viewBangDingDevice.setOnClickListener(null);
    viewBangDingDevice = null;
  }
}
