/*
 * Binds the two views of a LgbMainDepartAdapter.ViewHolder. The constructor looks up the
 * department label and its container inside the item view and stores them on the holder. unbind
 * clears both references and drops the binding's own reference to the holder, so it can run only
 * once and a second call throws.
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

public class LgbMainDepartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LgbMainDepartAdapter.ViewHolder target;

  @UiThread
  public LgbMainDepartAdapter$ViewHolder_ViewBinding(LgbMainDepartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the item layout lacks this id or the
    // view has another type, so the layout and the holder fields must stay in step.
    target.tv_maindepart = Utils.findRequiredViewAsType(source, R.id.tv_maindepart, "field 'tv_maindepart'", TextView.class);
    target.ll_depart = Utils.findRequiredViewAsType(source, R.id.ll_depart, "field 'll_depart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgbMainDepartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_maindepart = null;
    target.ll_depart = null;
  }
}
