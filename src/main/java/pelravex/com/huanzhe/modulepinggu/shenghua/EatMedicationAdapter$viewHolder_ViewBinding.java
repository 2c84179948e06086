/*
 * Butter Knife binding that fills the row holder's text and check-image fields from an inflated
 * row view, and clears them on unbind. findRequiredViewAsType fails if either id is missing or has
 * the wrong view type.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class EatMedicationAdapter$viewHolder_ViewBinding implements Unbinder {
  private EatMedicationAdapter.viewHolder target;

  @UiThread
  public EatMedicationAdapter$viewHolder_ViewBinding(EatMedicationAdapter.viewHolder target,
      View source) {
    this.target = target;

    target.eat_eatication_sort = Utils.findRequiredViewAsType(source, R.id.eat_eatication_sort, "field 'eat_eatication_sort'", TextView.class);
    target.choose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'choose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EatMedicationAdapter.viewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eat_eatication_sort = null;
    target.choose = null;
  }
}
