/*
 * Binds the four views of a person search row into the holder: avatar, name, unread tip and a
 * doctor label. It clears them on unbind, and a repeated unbind throws. Each lookup is required,
 * so the row layout must contain all four ids with matching view types.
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

public class SearchPersonAdapter$Holder_ViewBinding implements Unbinder {
  private SearchPersonAdapter.Holder target;

  @UiThread
  public SearchPersonAdapter$Holder_ViewBinding(SearchPersonAdapter.Holder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    // The tip field comes from the unread count view and nickname from the name view, so these
    // field names differ from their ids.
    target.tip = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'tip'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.name, "field 'nickname'", TextView.class);
    target.isdoc = Utils.findRequiredViewAsType(source, R.id.tx_isdoc, "field 'isdoc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPersonAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.tip = null;
    target.nickname = null;
    target.isdoc = null;
  }
}
