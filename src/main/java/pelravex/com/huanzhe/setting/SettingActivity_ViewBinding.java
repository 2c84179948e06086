/*
 * Connects SettingActivity's annotated fields and click methods to views in its layout, and
 * detaches them again. The constructor looks up four views into the activity's fields and puts
 * click listeners on six rows. It keeps each clicked view in a field so that unbind can remove its
 * listener. unbind sets all of these to null and may be called only once.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131297140;

  private View view2131297271;

  private View view2131297139;

  private View view2131297186;

  private View view2131296503;

  private View view2131297267;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root view, lookups search the window's whole decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txversion = Utils.findRequiredViewAsType(source, R.id.tx_version, "field 'txversion'", TextView.class);
    target.txnoupload = Utils.findRequiredViewAsType(source, R.id.tx_noupload, "field 'txnoupload'", TextView.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_account, "method 'goaccount'");
    view2131297140 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread's next pass, so a
    // quick double tap calls goaccount once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goaccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_version, "method 'goversion'");
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goversion();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_about, "method 'goabout'");
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goabout();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_feedback, "method 'gofeedback'");
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gofeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_upload, "method 'goNoUpLoad'");
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNoUpLoad();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txversion = null;
    target.txnoupload = null;
    target.llNew = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131297267.setOnClickListener(null);
    view2131297267 = null;
  }
}
