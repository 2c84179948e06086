/*
 * ButterKnife binding for DocTaskActivity: the constructor finds the title bar and list view under
 * a root view and assigns them to the activity's fields, and unbind clears them again.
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

public class DocTaskActivity_ViewBinding implements Unbinder {
  private DocTaskActivity target;

  @UiThread
  public DocTaskActivity_ViewBinding(DocTaskActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocTaskActivity_ViewBinding(DocTaskActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or has another type; the string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_task, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocTaskActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
  }
}
