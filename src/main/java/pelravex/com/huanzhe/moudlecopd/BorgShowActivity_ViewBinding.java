/*
 * Puts BorgShowActivity's title bar and list, found by id under the given root, into its fields,
 * and clears them on unbind. A missing id, or a view of another type, makes the lookup throw.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class BorgShowActivity_ViewBinding implements Unbinder {
  private BorgShowActivity target;

  @UiThread
  public BorgShowActivity_ViewBinding(BorgShowActivity target) {
    // When only the activity is given, the search starts at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorgShowActivity_ViewBinding(BorgShowActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorgShowActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
  }
}
