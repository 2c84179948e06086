/*
 * Butter Knife binding for ShenghuaHistory: the constructor finds the view with id listView in the
 * given view as a SwipeMenuListView and stores it in the activity's listView field, and unbind
 * clears that field and drops the activity.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.xyjtech.laoganbu.R;

/**
 * Binds the list view of ShenghuaHistory from the inflated layout and clears it on unbind.
 */
public class ShenghuaHistory_ViewBinding implements Unbinder {
  private ShenghuaHistory target;

  @UiThread
  public ShenghuaHistory_ViewBinding(ShenghuaHistory target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a SwipeMenuListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenghuaHistory target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
