/*
 * ButterKnife binding for Feedback. It looks up titleBar and edfeed and attaches a debounced
 * listener to btn_submit that calls submit. The one-argument constructor uses the window's decor
 * view, so the layout must already be set. unbind nulls both fields, detaches and clears
 * submitView, and throws IllegalStateException if called a second time.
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

public class Feedback_ViewBinding implements Unbinder {
  private Feedback target;

  private View submitView;

  @UiThread
  public Feedback_ViewBinding(Feedback target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Feedback_ViewBinding(final Feedback target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.edfeed = Utils.findRequiredViewAsType(source, R.id.ed_feed, "field 'edfeed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Feedback target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edfeed = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
