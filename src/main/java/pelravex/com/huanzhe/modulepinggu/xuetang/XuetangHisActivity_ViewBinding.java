/*
 * Fills XuetangHisActivity's title bar and list fields and nulls them on unbind. The one-argument
 * constructor searches the activity's window decor view; the two-argument one searches any root
 * the caller gives.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

/**
 * Binds the views of XuetangHisActivity by id.
 */
public class XuetangHisActivity_ViewBinding implements Unbinder {
  private XuetangHisActivity target;

  @UiThread
  public XuetangHisActivity_ViewBinding(XuetangHisActivity target) {
    // Using the decor view means binding must follow setContentView, or the required lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuetangHisActivity_ViewBinding(XuetangHisActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuetangHisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw above.
    this.target = null;

    target.titleBar = null;
    target.listView = null;
  }
}
