/*
 * Looks up one list row's label TextView and check ImageView by id and assigns them to the row
 * holder's fields, and unbind clears them again.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class UserCurrentProfileActivity$ShengliAdapter$viewHolder_ViewBinding implements Unbinder {
  private UserCurrentProfileActivity.ShengliAdapter.viewHolder target;

  @UiThread
  public UserCurrentProfileActivity$ShengliAdapter$viewHolder_ViewBinding(UserCurrentProfileActivity.ShengliAdapter.viewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type, and the quoted
    // field name goes into that error message.
    target.shengli = Utils.findRequiredViewAsType(source, R.id.shengli_sort, "field 'shengli'", TextView.class);
    target.choose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'choose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCurrentProfileActivity.ShengliAdapter.viewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shengli = null;
    target.choose = null;
  }
}
