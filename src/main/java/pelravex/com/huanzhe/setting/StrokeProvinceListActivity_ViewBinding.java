/*
 * Looks up the title bar and address list in StrokeProvinceListActivity's layout and assigns them
 * to its fields; unbind sets both fields to null and throws if called a second time.
 */
package pelravex.com.huanzhe.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class StrokeProvinceListActivity_ViewBinding implements Unbinder {
  private StrokeProvinceListActivity target;

  @UiThread
  public StrokeProvinceListActivity_ViewBinding(StrokeProvinceListActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrokeProvinceListActivity_ViewBinding(StrokeProvinceListActivity target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrokeProvinceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.lvAddress = null;
  }
}
