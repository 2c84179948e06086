/*
 * Finds BloodHistory's list view and title bar in a layout root, stores them in its fields, and
 * clears them again in unbind.
 */
package pelravex.com.huanzhe.modulehome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class BloodHistory_ViewBinding implements Unbinder {
  private BloodHistory target;

  @UiThread
  public BloodHistory_ViewBinding(BloodHistory target) {
    // Used by ButterKnife.bind(activity); the decor view is the search root, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodHistory_ViewBinding(BloodHistory target, View source) {
    this.target = target;

    // Throws if the id is absent or of another view type; the quoted text names the field in the
    // error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodHistory target = this.target;
    // Calling unbind twice throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.titleBar = null;
  }
}
