/*
 * Binds the explanation screen's title bar field to its view and clears it again on unbind.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class FeigongnengExplanation_ViewBinding implements Unbinder {
  private FeigongnengExplanation target;

  @UiThread
  public FeigongnengExplanation_ViewBinding(FeigongnengExplanation target) {
    // Uses the window's decor view as the root, so title_bar is found only after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeigongnengExplanation_ViewBinding(FeigongnengExplanation target, View source) {
    this.target = target;

    // Throws if title_bar is missing or is not an EaseTitleBar, with the quoted field name in the
    // message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeigongnengExplanation target = this.target;
    // A repeated unbind throws rather than clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
