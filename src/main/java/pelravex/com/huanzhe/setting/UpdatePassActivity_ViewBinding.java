/*
 * Connects UpdatePassActivity's annotated view fields and its confirm handler to the inflated
 * layout. The constructor looks up each id under the given root view, which defaults to the
 * window's decor view, and stores the results in the activity. unbind reverses all of this. The
 * lookups are required ones, so a missing view or a wrong view type fails with an exception at
 * bind time instead of leaving a null field.
 */
package pelravex.com.huanzhe.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class UpdatePassActivity_ViewBinding implements Unbinder {
  private UpdatePassActivity target;

  /**
   * Keeps the confirm button so unbind can detach its listener.
   */
  private View view2131296494;

  @UiThread
  public UpdatePassActivity_ViewBinding(UpdatePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePassActivity_ViewBinding(final UpdatePassActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.ed_old = Utils.findRequiredViewAsType(source, R.id.ed_old_pass, "field 'ed_old'", EditText.class);
    target.fir_pass = Utils.findRequiredViewAsType(source, R.id.ed_first_pass, "field 'fir_pass'", EditText.class);
    target.sec_pass = Utils.findRequiredViewAsType(source, R.id.ed_sec_pass, "field 'sec_pass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ensure, "method 'updatepass'");
    view2131296494 = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap does not send two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatepass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePassActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ed_old = null;
    target.fir_pass = null;
    target.sec_pass = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
  }
}
