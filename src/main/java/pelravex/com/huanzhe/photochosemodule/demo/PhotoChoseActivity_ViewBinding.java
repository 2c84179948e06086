/*
 * Looks up the title bar view by id for PhotoChoseActivity and clears it again on unbind.
 */
package pelravex.com.huanzhe.photochosemodule.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.tom.album.R;

public class PhotoChoseActivity_ViewBinding implements Unbinder {
  private PhotoChoseActivity target;

  @UiThread
  public PhotoChoseActivity_ViewBinding(PhotoChoseActivity target) {
    // Without an explicit root, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoChoseActivity_ViewBinding(PhotoChoseActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not an EaseTitleBar.
    target.titlbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlbar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoChoseActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlbar = null;
  }
}
