/*
 * Only the two-argument constructor exists, so the caller supplies the root view to search. The
 * binding holds the target until unbind releases it.
 */
package pelravex.com.huanzhe.modulepinggu.xindian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.xyjtech.laoganbu.R;

/**
 * Binds the list view of XindianHis from the inflated layout and clears it on unbind.
 */
public class XindianHis_ViewBinding implements Unbinder {
  private XindianHis target;

  @UiThread
  public XindianHis_ViewBinding(XindianHis target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks listView or if that view is not a SwipeMenuListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XindianHis target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
