/*
 * Sets XuetangHis's plain ListView field from a root view the caller passes and clears it on
 * unbind. A second unbind throws because the target reference is gone.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.xyjtech.laoganbu.R;

/**
 * Binds the views of XuetangHis by id.
 */
public class XuetangHis_ViewBinding implements Unbinder {
  private XuetangHis target;

  @UiThread
  public XuetangHis_ViewBinding(XuetangHis target, View source) {
    this.target = target;

    // Fails at bind time if listView is missing or is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuetangHis target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
