/*
 * Binds the activity's title bar and swipe list fields to views found in its layout, and nulls
 * them again on unbind.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class ShenghuaHistoryActivity_ViewBinding implements Unbinder {
  private ShenghuaHistoryActivity target;

  @UiThread
  public ShenghuaHistoryActivity_ViewBinding(ShenghuaHistoryActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenghuaHistoryActivity_ViewBinding(ShenghuaHistoryActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws with the field name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenghuaHistoryActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
  }
}
