/*
 * Fills SickShowActivity's three annotated view fields by finding their ids, either in the
 * activity's decor view or in a given root view. findRequiredViewAsType fails when a view is
 * missing or has the wrong type. unbind nulls those fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package pelravex.com.huanzhe.sickmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class SickShowActivity_ViewBinding implements Unbinder {
  private SickShowActivity target;

  @UiThread
  public SickShowActivity_ViewBinding(SickShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SickShowActivity_ViewBinding(SickShowActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SickShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.listView = null;
  }
}
