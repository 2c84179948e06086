/*
 * Links TestStep2ActivityMy's annotated fields and click handler to the views of its layout, and
 * clears them again on unbind. The next button is looked up once and serves as both the Button
 * field and the click source, so relabeling it in onCreate and clicking it act on the same view.
 * Every lookup is required and fails at construction if an id is absent or has the wrong type.
 */
package pelravex.com.huanzhe.modulehome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class TestStep2ActivityMy_ViewBinding implements Unbinder {
  private TestStep2ActivityMy target;

  private View nextStepView;

  /**
   * Searches from the window's decor view, which holds the content set in onCreate.
   */
  @UiThread
  public TestStep2ActivityMy_ViewBinding(TestStep2ActivityMy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestStep2ActivityMy_ViewBinding(final TestStep2ActivityMy target, View source) {
    this.target = target;

    View view;
    target.tips = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'next' and method 'next'");
    // castView checks the already found view against Button, so a non-Button view under this id
    // fails here with the field named in the message.
    target.next = Utils.castView(view, R.id.btn_next_step, "field 'next'", Button.class);
    nextStepView = view;
    // Debounced so a rapid second tap does not call next a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.scroll_chose, "field 'content'", LinearLayout.class);
    target.tips1 = Utils.findRequiredViewAsType(source, R.id.tips1, "field 'tips1'", TextView.class);
    target.tips2 = Utils.findRequiredViewAsType(source, R.id.tips2, "field 'tips2'", TextView.class);
    target.tips3 = Utils.findRequiredViewAsType(source, R.id.tips3, "field 'tips3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestStep2ActivityMy target = this.target;
    // Throws on a second unbind; otherwise the target reference is dropped first, then each field,
    // then the button's listener, which would still reach the activity if left in place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tips = null;
    target.next = null;
    target.titleBar = null;
    target.content = null;
    target.tips1 = null;
    target.tips2 = null;
    target.tips3 = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
