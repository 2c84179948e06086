/*
 * Connects TestStep1ActivityMy's annotated fields and its next click handler to views found by id,
 * and undoes the link on unbind. Each lookup is required, so a layout missing one of these ids, or
 * holding the wrong view type, makes construction throw rather than leave a null field.
 */
package pelravex.com.huanzhe.modulehome;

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

public class TestStep1ActivityMy_ViewBinding implements Unbinder {
  private TestStep1ActivityMy target;

  private View nextStepView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public TestStep1ActivityMy_ViewBinding(TestStep1ActivityMy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestStep1ActivityMy_ViewBinding(final TestStep1ActivityMy target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.scroll_chose, "field 'content'", LinearLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'tips'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tips1 = Utils.findRequiredViewAsType(source, R.id.tips1, "field 'tips1'", TextView.class);
    target.tips2 = Utils.findRequiredViewAsType(source, R.id.tips2, "field 'tips2'", TextView.class);
    target.tips3 = Utils.findRequiredViewAsType(source, R.id.tips3, "field 'tips3'", TextView.class);
    // The next button is kept only so unbind can remove its listener; DebouncingOnClickListener
    // suppresses a rapid repeat tap, so one double tap calls next once.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'next'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestStep1ActivityMy target = this.target;
    // A second unbind throws instead of passing silently, and the target is cleared before its
    // fields so the binding keeps no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.tips = null;
    target.titleBar = null;
    target.tips1 = null;
    target.tips2 = null;
    target.tips3 = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
