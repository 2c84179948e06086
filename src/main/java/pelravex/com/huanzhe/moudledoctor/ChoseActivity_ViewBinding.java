/*
 * Connects ChoseActivity's listView and titleBar fields to views found by id in the given root,
 * which by default is the activity's decor view. unbind nulls the fields and throws if it is
 * called a second time.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class ChoseActivity_ViewBinding implements Unbinder {
  private ChoseActivity target;

  @UiThread
  public ChoseActivity_ViewBinding(ChoseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseActivity_ViewBinding(ChoseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_chose, "field 'listView'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseActivity target = this.target;
    // A cleared target marks this binding as used, so a second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.titleBar = null;
  }
}
