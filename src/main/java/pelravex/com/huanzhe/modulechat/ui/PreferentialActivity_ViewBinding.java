/*
 * Binds PreferentialActivity's title text view and left image to views found in a layout root, and
 * clears those fields again in unbind.
 */
package pelravex.com.huanzhe.modulechat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class PreferentialActivity_ViewBinding implements Unbinder {
  private PreferentialActivity target;

  @UiThread
  public PreferentialActivity_ViewBinding(PreferentialActivity target) {
    // ButterKnife.bind(activity) uses this form, searching the window's decor view, so the content
    // view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreferentialActivity_ViewBinding(PreferentialActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    target.left_image = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'left_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferentialActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center_title = null;
    target.left_image = null;
  }
}
