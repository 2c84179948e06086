/*
 * Connects the activity's annotated fields and click handlers to its layout views, and later
 * disconnects them. The constructor looks up each required view by id inside the source view and
 * casts it to the field's type. For the four clickable views it also keeps the view and installs a
 * listener that calls the matching handler. The one-argument constructor uses the window's decor
 * view as the source. unbind clears the stored target, every field and every listener, so a second
 * call throws.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserOtherProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as its already-cleared marker.
   */
  private UserOtherProfileActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View msgView;
  private View addView;
  private View deleteView;
  private View userTimeView;

  @UiThread
  public UserOtherProfileActivity_ViewBinding(UserOtherProfileActivity target) {
    // Uses the whole window's decor view as the search root, so any id in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOtherProfileActivity_ViewBinding(final UserOtherProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type stops the bind instead of
    // leaving the field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.user_head_avatar, "field 'avatar'", CircleImageView.class);
    target.txnick = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'txnick'", TextView.class);
    target.txisdoc = Utils.findRequiredViewAsType(source, R.id.tx_isdoc, "field 'txisdoc'", TextView.class);
    target.txsex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'txsex'", TextView.class);
    target.lindoc = Utils.findRequiredViewAsType(source, R.id.lin_is_doc, "field 'lindoc'", LinearLayout.class);
    target.txhos = Utils.findRequiredViewAsType(source, R.id.user_hos, "field 'txhos'", TextView.class);
    target.txhome = Utils.findRequiredViewAsType(source, R.id.user_home, "field 'txhome'", TextView.class);
    target.txlevle = Utils.findRequiredViewAsType(source, R.id.user_levle, "field 'txlevle'", TextView.class);
    target.txtime = Utils.findRequiredViewAsType(source, R.id.doc_time, "field 'txtime'", TextView.class);
    // Clickable views are found once, then cast for the field and given the listener, so the field
    // and the handler share one view.
    view = Utils.findRequiredView(source, R.id.btn_msg_con, "field 'btn_msg' and method 'msgfri'");
    target.btn_msg = Utils.castView(view, R.id.btn_msg_con, "field 'btn_msg'", Button.class);
    msgView = view;
    // The debouncing listener ignores rapid repeat taps and forwards one click to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msgfri();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_con, "field 'btn_add' and method 'addfri'");
    target.btn_add = Utils.castView(view, R.id.btn_add_con, "field 'btn_add'", Button.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addfri();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dele_con, "field 'btn_delete' and method 'delefri'");
    target.btn_delete = Utils.castView(view, R.id.btn_dele_con, "field 'btn_delete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delefri();
      }
    });
    target.docicon = Utils.findRequiredViewAsType(source, R.id.mydoc_icon, "field 'docicon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_time, "field 'rltime' and method 'goUserTime'");
    target.rltime = Utils.castView(view, R.id.rl_user_time, "field 'rltime'", RelativeLayout.class);
    userTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first so a repeated call hits the null check. Fields are then nulled
    // and listeners detached from the kept views, so none of them still refers to the activity.
    UserOtherProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.avatar = null;
    target.txnick = null;
    target.txisdoc = null;
    target.txsex = null;
    target.lindoc = null;
    target.txhos = null;
    target.txhome = null;
    target.txlevle = null;
    target.txtime = null;
    target.btn_msg = null;
    target.btn_add = null;
    target.btn_delete = null;
    target.docicon = null;
    target.rltime = null;

    msgView.setOnClickListener(null);
    msgView = null;
    addView.setOnClickListener(null);
    addView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    userTimeView.setOnClickListener(null);
    userTimeView = null;
  }
}
