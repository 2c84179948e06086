/*
 * Binds the two views of a LgbSubDepartAdapter.ViewHolder. The constructor finds the
 * sub-department label and its container in the item view and stores them on the holder. unbind
 * nulls both fields and drops the target, so a second call throws.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class LgbSubDepartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LgbSubDepartAdapter.ViewHolder target;

  @UiThread
  public LgbSubDepartAdapter$ViewHolder_ViewBinding(LgbSubDepartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if item_lgb_subdepart lacks this id or it is not a TextView.
    target.tv_subdepart = Utils.findRequiredViewAsType(source, R.id.tv_subdepart, "field 'tv_subdepart'", TextView.class);
    target.ll_depart = Utils.findRequiredViewAsType(source, R.id.ll_depart, "field 'll_depart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgbSubDepartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_subdepart = null;
    target.ll_depart = null;
  }
}
