/*
 * Connects TiwenHis's swipe-menu list field to the listView view inside a root the caller passes,
 * and undoes that on unbind so the target no longer holds the view.
 */
package pelravex.com.huanzhe.modulepinggu.tiwen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.xyjtech.laoganbu.R;

/**
 * Binds the views of TiwenHis by id.
 */
public class TiwenHis_ViewBinding implements Unbinder {
  private TiwenHis target;

  @UiThread
  public TiwenHis_ViewBinding(TiwenHis target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and names
    // the field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiwenHis target = this.target;
    // A second unbind fails here instead of passing silently, because the first one cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
