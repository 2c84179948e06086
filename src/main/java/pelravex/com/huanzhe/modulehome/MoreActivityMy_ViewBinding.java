/*
 * Connects MoreActivityMy's titleBar field to the view with id title_bar and clears it again on
 * unbind. The one-argument constructor searches the activity's whole decor view. unbind can run
 * only once, because a second call finds target null and throws IllegalStateException.
 */
package pelravex.com.huanzhe.modulehome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class MoreActivityMy_ViewBinding implements Unbinder {
  private MoreActivityMy target;

  @UiThread
  public MoreActivityMy_ViewBinding(MoreActivityMy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivityMy_ViewBinding(MoreActivityMy target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivityMy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
