/*
 * Generated ButterKnife binding that fills IdCardLoginActivity's four view fields from the layout
 * and wires the login button to login(); unbind undoes both.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IdCardLoginActivity_ViewBinding implements Unbinder {
  private IdCardLoginActivity target;

  /**
   * Kept so that unbind can detach the click listener from the login button.
   */
  private View view2131296500;

  @UiThread
  public IdCardLoginActivity_ViewBinding(IdCardLoginActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardLoginActivity_ViewBinding(final IdCardLoginActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'avatar'", CircleImageView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", EaseTitleBar.class);
    target.ed_idcard_num = Utils.findRequiredViewAsType(source, R.id.ed_idcard_num, "field 'ed_idcard_num'", EditText.class);
    target.ed_idcard_pass = Utils.findRequiredViewAsType(source, R.id.ed_idcard_pass, "field 'ed_idcard_pass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_idcard_login, "method 'login'");
    view2131296500 = view;
    // The debouncing wrapper keeps a rapid double tap from calling login() twice and starting
    // parallel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardLoginActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.title_bar = null;
    target.ed_idcard_num = null;
    target.ed_idcard_pass = null;

    view2131296500.setOnClickListener(null);
    view2131296500 = null;
  }
}
