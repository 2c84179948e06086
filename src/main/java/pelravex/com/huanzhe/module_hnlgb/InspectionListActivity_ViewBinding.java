/*
 * Assigns InspectionListActivity's four bound fields from its layout by id, failing on any missing
 * or mistyped view, and clears them again in unbind. No click listeners are bound here; the
 * activity sets its own in onCreate.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class InspectionListActivity_ViewBinding implements Unbinder {
  private InspectionListActivity target;

  @UiThread
  public InspectionListActivity_ViewBinding(InspectionListActivity target) {
    // Searches from the window's decor view, so the layout must already be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionListActivity_ViewBinding(InspectionListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
    target.llEmptyview = Utils.findRequiredViewAsType(source, R.id.ll_emptyview, "field 'llEmptyview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionListActivity target = this.target;
    // Calling unbind a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
    target.ptrLayout = null;
    target.llEmptyview = null;
  }
}
