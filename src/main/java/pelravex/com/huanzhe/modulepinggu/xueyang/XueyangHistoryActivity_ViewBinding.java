/*
 * Butter Knife binding for XueyangHistoryActivity: the constructors look up the list and title bar
 * views by id in a source view and assign them to the activity's fields, and unbind sets both
 * fields back to null.
 */
package pelravex.com.huanzhe.modulepinggu.xueyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class XueyangHistoryActivity_ViewBinding implements Unbinder {
  private XueyangHistoryActivity target;

  @UiThread
  public XueyangHistoryActivity_ViewBinding(XueyangHistoryActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XueyangHistoryActivity_ViewBinding(XueyangHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XueyangHistoryActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.titleBar = null;
  }
}
