/*
 * Binds AccountManager's annotated fields to views in its layout and wires three debounced click
 * handlers: lin_change_pass to changepass, lin_myidcard to myidcard and lin_myusername to myuser.
 * Required lookups throw if an id is absent, and castView checks the view type. The three
 * clickable views are kept in their own fields so unbind can detach their listeners. unbind nulls
 * all nine target fields and those three views, and throws if called twice.
 */
package pelravex.com.huanzhe.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class AccountManager_ViewBinding implements Unbinder {
  private AccountManager target;

  private View changePassView;

  private View myIdcardView;

  private View myUsernameView;

  @UiThread
  public AccountManager_ViewBinding(AccountManager target) {
    // Binds against the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManager_ViewBinding(final AccountManager target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.tx_usernmae, "field 'username'", TextView.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.tx_idcard, "field 'idcard'", TextView.class);
    // This row is both a field and a click target, so it is found once and then cast; the same
    // view gets assigned to the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.lin_change_pass, "field 'lin_change_pass' and method 'changepass'");
    target.lin_change_pass = Utils.castView(view, R.id.lin_change_pass, "field 'lin_change_pass'", LinearLayout.class);
    changePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changepass();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_myidcard, "field 'lin_myidcard' and method 'myidcard'");
    target.lin_myidcard = Utils.castView(view, R.id.lin_myidcard, "field 'lin_myidcard'", LinearLayout.class);
    myIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myidcard();
      }
    });
    target.lin_account_name = Utils.findRequiredViewAsType(source, R.id.lin_account_name, "field 'lin_account_name'", LinearLayout.class);
    target.lin_account_relation = Utils.findRequiredViewAsType(source, R.id.lin_account_relation, "field 'lin_account_relation'", LinearLayout.class);
    target.set_account_name = Utils.findRequiredViewAsType(source, R.id.set_account_name, "field 'set_account_name'", TextView.class);
    target.set_account_relation = Utils.findRequiredViewAsType(source, R.id.set_account_relation, "field 'set_account_relation'", TextView.class);
    // lin_myusername has a click handler but no field on the target, so only myUsernameView keeps
    // a reference to it for unbind.
    view = Utils.findRequiredView(source, R.id.lin_myusername, "method 'myuser'");
    myUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myuser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind fails the check above
    // instead of running the cleanup again.
    this.target = null;

    target.titleBar = null;
    target.username = null;
    target.idcard = null;
    target.lin_change_pass = null;
    target.lin_myidcard = null;
    target.lin_account_name = null;
    target.lin_account_relation = null;
    target.set_account_name = null;
    target.set_account_relation = null;

    changePassView.setOnClickListener(null);
    changePassView = null;
    myIdcardView.setOnClickListener(null);
    myIdcardView = null;
    myUsernameView.setOnClickListener(null);
    myUsernameView = null;
  }
}
