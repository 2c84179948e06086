package pelravex.com.huanzhe.moudlepresc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

/**
 * Binds the views of PrescTaskFragment that its @BindView annotations name, as ButterKnife's generated
 * bindings do, and clears them again on unbind.
 */
public class PrescTaskFragment_ViewBinding implements Unbinder {
  private PrescTaskFragment target;

  /**
   * A fragment has no window of its own, so only the form taking its view as source exists.
   */
  @UiThread
  public PrescTaskFragment_ViewBinding(PrescTaskFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescTaskFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
