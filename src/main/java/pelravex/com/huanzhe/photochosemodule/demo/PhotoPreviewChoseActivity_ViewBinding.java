/*
 * Binds the title bar view by id for PhotoPreviewChoseActivity and releases that reference when
 * unbind is called.
 */
package pelravex.com.huanzhe.photochosemodule.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class PhotoPreviewChoseActivity_ViewBinding implements Unbinder {
  private PhotoPreviewChoseActivity target;

  @UiThread
  public PhotoPreviewChoseActivity_ViewBinding(PhotoPreviewChoseActivity target) {
    // When no root is passed, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPreviewChoseActivity_ViewBinding(PhotoPreviewChoseActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not an EaseTitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewChoseActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
