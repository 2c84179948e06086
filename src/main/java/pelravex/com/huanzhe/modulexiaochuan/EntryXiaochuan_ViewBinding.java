/*
 * Fills EntryXiaochuan's title bar, menu list and date label by resource id. The single-argument
 * constructor searches the activity's whole decor view. unbind clears the three fields and rejects
 * a second call.
 */
package pelravex.com.huanzhe.modulexiaochuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class EntryXiaochuan_ViewBinding implements Unbinder {
  private EntryXiaochuan target;

  @UiThread
  public EntryXiaochuan_ViewBinding(EntryXiaochuan target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryXiaochuan_ViewBinding(EntryXiaochuan target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.menus_list, "field 'listView'", ListView.class);
    target.txdate = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'txdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryXiaochuan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind finds null and throws.
    this.target = null;

    target.titleBar = null;
    target.listView = null;
    target.txdate = null;
  }
}
