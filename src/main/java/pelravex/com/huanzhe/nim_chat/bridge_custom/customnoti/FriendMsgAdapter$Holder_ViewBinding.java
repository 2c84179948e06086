/*
 * Connects FriendMsgAdapter.Holder to the row's views. The constructor looks up each view by id in
 * the inflated row and stores it in the matching Holder field. unbind clears those fields again.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xyjtech.laoganbu.R;

public class FriendMsgAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The Holder being bound, or null after unbind.
   */
  private FriendMsgAdapter.Holder target;

  @UiThread
  public FriendMsgAdapter$Holder_ViewBinding(FriendMsgAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type, and names the field in the message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.txnickname = Utils.findRequiredViewAsType(source, R.id.name, "field 'txnickname'", TextView.class);
    target.txisdoc = Utils.findRequiredViewAsType(source, R.id.tx_isdoc, "field 'txisdoc'", TextView.class);
    target.txreason = Utils.findRequiredViewAsType(source, R.id.tx_reason, "field 'txreason'", TextView.class);
    target.btnagree = Utils.findRequiredViewAsType(source, R.id.btag_friend, "field 'btnagree'", Button.class);
    target.btnre = Utils.findRequiredViewAsType(source, R.id.btre_friend, "field 'btnre'", Button.class);
    target.linbtn = Utils.findRequiredViewAsType(source, R.id.lin_btn, "field 'linbtn'", LinearLayout.class);
    target.txstate = Utils.findRequiredViewAsType(source, R.id.tx_state, "field 'txstate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendMsgAdapter.Holder target = this.target;
    // Calling unbind twice throws. The target is dropped before its fields are nulled, so a second
    // call finds null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.txnickname = null;
    target.txisdoc = null;
    target.txreason = null;
    target.btnagree = null;
    target.btnre = null;
    target.linbtn = null;
    target.txstate = null;
  }
}
