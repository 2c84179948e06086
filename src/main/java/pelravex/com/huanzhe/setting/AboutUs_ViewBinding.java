/*
 * ButterKnife binding for AboutUs. It looks up title_bar into target.titleBar and attaches a
 * debounced click listener to lin_tip that calls gotip. The one-argument constructor binds against
 * the window's decor view, so the layout must already be set. unbind nulls the field and detaches
 * the listener. A second call to unbind throws IllegalStateException because target is already
 * cleared.
 */
package pelravex.com.huanzhe.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class AboutUs_ViewBinding implements Unbinder {
  private AboutUs target;

  private View linTipView;

  @UiThread
  public AboutUs_ViewBinding(AboutUs target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUs_ViewBinding(final AboutUs target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.lin_tip, "method 'gotip'");
    linTipView = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has just handled, so
    // gotip is not fired twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    linTipView.setOnClickListener(null);
    linTipView = null;
  }
}
