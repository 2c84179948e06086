/*
 * Binds the two views of an address row holder by finding them by id in the row view and storing
 * them in the holder's fields, and nulls those fields again on unbind. Each lookup is required and
 * typed, so a row layout without one of these ids, or with another view type there, fails when the
 * holder is built.
 */
package pelravex.com.huanzhe.modulechat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class AddRessAdapter$viewHolder_ViewBinding implements Unbinder {
  private AddRessAdapter.viewHolder target;

  @UiThread
  public AddRessAdapter$viewHolder_ViewBinding(AddRessAdapter.viewHolder target, View source) {
    this.target = target;

    target.eat_eatication_sort = Utils.findRequiredViewAsType(source, R.id.eat_eatication_sort, "field 'eat_eatication_sort'", TextView.class);
    target.choose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'choose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRessAdapter.viewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eat_eatication_sort = null;
    target.choose = null;
  }
}
