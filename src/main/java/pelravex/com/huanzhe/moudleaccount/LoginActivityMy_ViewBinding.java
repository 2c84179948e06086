/*
 * Wires a login screen's views to its activity. The constructor finds the phone and password
 * fields and the avatar image in a root view and stores them on the target, then attaches click
 * listeners to five other views, each calling one target method. Those five views are kept in
 * fields so that unbind can detach their listeners later. unbind works only once per binding; a
 * second call throws.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginActivityMy_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; null means the bindings are already
   * cleared.
   */
  private LoginActivityMy target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View view2131296502;

  private View view2131298324;

  private View view2131298403;

  private View view2131298609;

  private View view2131296974;

  @UiThread
  public LoginActivityMy_ViewBinding(LoginActivityMy target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivityMy_ViewBinding(final LoginActivityMy target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error thrown if the id is missing or the view
    // has another type.
    target.edphone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edphone'", EditText.class);
    target.edpass = Utils.findRequiredViewAsType(source, R.id.ed_pass, "field 'edpass'", EditText.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'avatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    view2131296502 = view;
    // The debouncing listener ignores repeat taps that arrive before the first one is handled, so
    // a double tap calls login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_find, "method 'findpass'");
    view2131298324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findpass();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_reg, "method 'reg'");
    view2131298403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'wx'");
    view2131298609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wx();
      }
    });
    view = Utils.findRequiredView(source, R.id.idCard_img, "method 'idCard'");
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivityMy target = this.target;
    // Checking and nulling target first makes a repeated unbind fail fast instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edphone = null;
    target.edpass = null;
    target.avatar = null;

    // The listener is cleared before the reference is dropped, because the anonymous listener
    // still refers to the activity.
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131298324.setOnClickListener(null);
    view2131298324 = null;
    view2131298403.setOnClickListener(null);
    view2131298403 = null;
    view2131298609.setOnClickListener(null);
    view2131298609 = null;
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
  }
}
