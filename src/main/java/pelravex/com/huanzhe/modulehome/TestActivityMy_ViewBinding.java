/*
 * Connects TestActivityMy's four text views and title bar to their layout ids and routes clicks on
 * btn_sure to the sure method. findRequiredViewAsType fails when a view is missing or has another
 * type, so the layout must contain every id. unbind can run only once: it clears the fields and
 * removes the button listener, and a second call throws IllegalStateException.
 */
package pelravex.com.huanzhe.modulehome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class TestActivityMy_ViewBinding implements Unbinder {
  private TestActivityMy target;

  /**
   * Keeps the button itself so unbind can detach its listener after the target reference has been
   * cleared.
   */
  private View view2131296525;

  @UiThread
  public TestActivityMy_ViewBinding(TestActivityMy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivityMy_ViewBinding(final TestActivityMy target, View source) {
    this.target = target;

    View view;
    target.txgroup = Utils.findRequiredViewAsType(source, R.id.tx_group, "field 'txgroup'", TextView.class);
    target.txlevle = Utils.findRequiredViewAsType(source, R.id.tx_level, "field 'txlevle'", TextView.class);
    target.txmed1 = Utils.findRequiredViewAsType(source, R.id.tx_med_tip1, "field 'txmed1'", TextView.class);
    target.txmed2 = Utils.findRequiredViewAsType(source, R.id.tx_med_tip2, "field 'txmed2'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'sure'");
    view2131296525 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first has been
    // handled, so a double tap does not run sure twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivityMy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txgroup = null;
    target.txlevle = null;
    target.txmed1 = null;
    target.txmed2 = null;
    target.titleBar = null;

    // Removing the listener stops a later click from calling sure on an activity whose bindings
    // are already cleared.
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
  }
}
