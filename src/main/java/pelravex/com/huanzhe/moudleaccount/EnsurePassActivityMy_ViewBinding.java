/*
 * Binds EnsurePassActivityMy's views by id and routes the ensure button's clicks to its ensure
 * method; unbind reverses both. Construction fails if any required view is missing, and unbind may
 * run only once.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class EnsurePassActivityMy_ViewBinding implements Unbinder {
  private EnsurePassActivityMy target;

  private View btnEnsureView;

  @UiThread
  public EnsurePassActivityMy_ViewBinding(EnsurePassActivityMy target) {
    // Views are looked up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnsurePassActivityMy_ViewBinding(final EnsurePassActivityMy target, View source) {
    this.target = target;

    View view;
    target.fedpass = Utils.findRequiredViewAsType(source, R.id.ed_first_pass, "field 'fedpass'", EditText.class);
    target.sedpass = Utils.findRequiredViewAsType(source, R.id.ed_sec_pass, "field 'sedpass'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // One lookup serves both the btnsure field and the click handler; it is kept in btnEnsureView
    // so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnsure' and method 'ensure'");
    target.btnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnsure'", Button.class);
    btnEnsureView = view;
    // The debouncing listener ignores clicks arriving before the previous one is released on the
    // next frame, so a double tap calls ensure once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ensure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnsurePassActivityMy target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fedpass = null;
    target.sedpass = null;
    target.titleBar = null;
    target.btnsure = null;

    // Removing the listener drops the click handler's reference to the activity.
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
  }
}
