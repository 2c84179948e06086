/*
 * Connects EntryCopd's title bar, menu list and date text to their views by id when the activity
 * is bound, and clears those fields on unbind.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class EntryCopd_ViewBinding implements Unbinder {
  private EntryCopd target;

  @UiThread
  public EntryCopd_ViewBinding(EntryCopd target) {
    // Without an explicit view, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryCopd_ViewBinding(EntryCopd target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.menus_list, "field 'listView'", ListView.class);
    target.txdate = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'txdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryCopd target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
    target.txdate = null;
  }
}
