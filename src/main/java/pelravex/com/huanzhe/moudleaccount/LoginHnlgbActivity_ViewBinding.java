package pelravex.com.huanzhe.moudleaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

/**
 * Binds the views by id, wires the three click targets to onViewClicked, and unbind reverses all
 * of it.
 */
public class LoginHnlgbActivity_ViewBinding implements Unbinder {
  private LoginHnlgbActivity target;

  private View txFindView;
  private View btnLoginView;
  private View txRegView;

  @UiThread
  public LoginHnlgbActivity_ViewBinding(LoginHnlgbActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginHnlgbActivity_ViewBinding(final LoginHnlgbActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing from the layout, and the message names the
    // field.
    target.edphone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edphone'", EditText.class);
    target.edpass = Utils.findRequiredViewAsType(source, R.id.ed_pass, "field 'edpass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tx_find, "field 'txFind' and method 'onViewClicked'");
    target.txFind = Utils.castView(view, R.id.tx_find, "field 'txFind'", TextView.class);
    txFindView = view;
    // DebouncingOnClickListener drops a second tap arriving before the next frame, so one quick
    // double tap cannot start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tx_reg has a handler but no field, so only the view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.tx_reg, "method 'onViewClicked'");
    txRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginHnlgbActivity target = this.target;
    // A second unbind throws. The target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edphone = null;
    target.edpass = null;
    target.txFind = null;
    target.btnLogin = null;

    txFindView.setOnClickListener(null);
    txFindView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txRegView.setOnClickListener(null);
    txRegView = null;
  }
}
