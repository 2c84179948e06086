/*
 * Connects XueyaHistoryActivity's listView and titleBar fields to the views with ids listView and
 * title_bar; findRequiredViewAsType throws when a view is missing or has the wrong type. unbind
 * clears both fields and may be called only once.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class XueyaHistoryActivity_ViewBinding implements Unbinder {
  private XueyaHistoryActivity target;

  @UiThread
  public XueyaHistoryActivity_ViewBinding(XueyaHistoryActivity target) {
    // Without an explicit source view, lookups start at the activity window's decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XueyaHistoryActivity_ViewBinding(XueyaHistoryActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XueyaHistoryActivity target = this.target;
    // A second unbind throws because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.titleBar = null;
  }
}
