/*
 * Looks up XiaochuanHis's title bar and list by id and stores them in its fields, then nulls them
 * on unbind. The lookup throws an exception if either id is missing or the view is of another
 * type.
 */
package pelravex.com.huanzhe.modulexiaochuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class XiaochuanHis_ViewBinding implements Unbinder {
  private XiaochuanHis target;

  @UiThread
  public XiaochuanHis_ViewBinding(XiaochuanHis target) {
    // An activity's views are found under its window's decor view, the root of the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaochuanHis_ViewBinding(XiaochuanHis target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaochuanHis target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
  }
}
