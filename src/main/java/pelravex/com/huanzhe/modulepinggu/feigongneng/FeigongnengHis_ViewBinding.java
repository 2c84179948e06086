/*
 * Butter Knife binding for FeigongnengHis: the constructor looks up lv_feigongneng_his in the
 * given view and stores it in the activity's listView field, and unbind clears that field and
 * drops the activity.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

/**
 * Binds the list view of FeigongnengHis from the inflated layout and clears it on unbind.
 */
public class FeigongnengHis_ViewBinding implements Unbinder {
  private FeigongnengHis target;

  @UiThread
  public FeigongnengHis_ViewBinding(FeigongnengHis target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a ListView, so the layout has
    // to contain this id as a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_feigongneng_his, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeigongnengHis target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
