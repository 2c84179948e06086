/*
 * Binds UserCurrentProfileActivity's view fields and click handlers with ButterKnife and undoes
 * this in unbind. The constructor looks up each view by id under a root view (the window's decor
 * view by default). It stores each view in the activity's field or keeps it here, and wires
 * debounced click listeners that call methods on the activity. unbind clears the activity's
 * fields, removes every listener and drops each kept view; a second call throws. Every lookup is
 * required and fails if its id is missing, so construct this only after the activity's layout is
 * set.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class UserCurrentProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private UserCurrentProfileActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener. Only headAvatar and rl_phone
   * are also stored on the activity; the other fifteen are held only by this binder.
   */
  private View headAvatarView;
  private View rlPhoneView;
  private View rlSickView;
  private View rlYuanWaiView;
  private View rlFamilydocView;
  private View rlAddressView;
  private View rlHighView;
  private View rlWeightView;
  private View rlBirthView;
  private View rlSexView;
  private View rlCardIdView;
  private View rlDocDoView;
  private View rlMoreView;
  private View rlShengLiStaView;
  private View shegnliSureView;
  private View shengLiCancleView;
  private View viewHelpView;

  @UiThread
  public UserCurrentProfileActivity_ViewBinding(UserCurrentProfileActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCurrentProfileActivity_ViewBinding(final UserCurrentProfileActivity target,
      View source) {
    // Stored first so unbind can later reach the activity to clear its fields.
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    View view;
    // headAvatar is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.user_head_avatar, "field 'headAvatar' and method 'cheader'");
    target.headAvatar = Utils.castView(view, R.id.user_head_avatar, "field 'headAvatar'", ImageView.class);
    headAvatarView = view;
    // The debouncing listener drops repeat taps that arrive before the first is handled, so a
    // quick double tap calls cheader once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cheader();
      }
    });
    // These views are only read by the activity; they get no listener, so nothing about them is
    // kept here.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'tvNickName'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.user_username, "field 'tvUsername'", TextView.class);
    target.tvsex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'tvsex'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'tvaddress'", TextView.class);
    target.tvauth = Utils.findRequiredViewAsType(source, R.id.user_doc, "field 'tvauth'", TextView.class);
    target.txhigh = Utils.findRequiredViewAsType(source, R.id.user_high, "field 'txhigh'", TextView.class);
    target.txweight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'txweight'", TextView.class);
    target.txbirth = Utils.findRequiredViewAsType(source, R.id.user_birth, "field 'txbirth'", TextView.class);
    target.txuser_card_id = Utils.findRequiredViewAsType(source, R.id.user_card_id, "field 'txuser_card_id'", TextView.class);
    target.user_sheng_li_sta = Utils.findRequiredViewAsType(source, R.id.user_sheng_li_sta, "field 'user_sheng_li_sta'", TextView.class);
    target.sheng_li_sta_check = Utils.findRequiredViewAsType(source, R.id.sheng_li_sta_check, "field 'sheng_li_sta_check'", LinearLayout.class);
    target.shengli_listview = Utils.findRequiredViewAsType(source, R.id.shengli_listview, "field 'shengli_listview'", ListView.class);
    // Same pattern as headAvatar: one lookup feeds both the rl_phone field and the changePhoen
    // click handler.
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rl_phone' and method 'changePhoen'");
    target.rl_phone = Utils.castView(view, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhoen();
      }
    });
    target.userphone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userphone'", TextView.class);
    // From here on each view only triggers a method and is not stored on the activity; the
    // description string names the method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.rl_sick, "method 'gosick'");
    rlSickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gosick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yuan_wai, "method 'yuanwaisuifang'");
    rlYuanWaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yuanwaisuifang();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_familydoc, "method 'familydoc'");
    rlFamilydocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.familydoc();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'setAddress'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_high, "method 'sethigh'");
    rlHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sethigh();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weight, "method 'setweight'");
    rlWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setweight();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birth, "method 'setbirth'");
    rlBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setbirth();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'csex'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.csex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_id, "method 'idCard'");
    rlCardIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_doc_do, "method 'cdoc'");
    rlDocDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cdoc();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'cmore'");
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cmore();
      }
    });
    // rl_sheng_li_sta calls shegnlistate, and the two views after it call sure and cancle, so all
    // three ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_sheng_li_sta, "method 'shegnlistate'");
    rlShengLiStaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shegnlistate();
      }
    });
    view = Utils.findRequiredView(source, R.id.shegnli_sure, "method 'sure'");
    shegnliSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.sheng_li_cancle, "method 'cancle'");
    shengLiCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    // Last binding; any binding added to this constructor needs a matching listener removal and
    // null in unbind.
    view = Utils.findRequiredView(source, R.id.view_help, "method 'viewhelp'");
    viewHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewhelp();
      }
    });
  }

  /**
   * Copies the target into a local, throws if it is already null, and nulls the field before
   * clearing, so a second unbind fails at once instead of touching released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserCurrentProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, so the activity stops referencing these
    // views and must not use them after this call.
    target.titleBar = null;
    target.headAvatar = null;
    target.tvNickName = null;
    target.tvUsername = null;
    target.tvsex = null;
    target.tvaddress = null;
    target.tvauth = null;
    target.txhigh = null;
    target.txweight = null;
    target.txbirth = null;
    target.txuser_card_id = null;
    target.user_sheng_li_sta = null;
    target.sheng_li_sta_check = null;
    target.shengli_listview = null;
    target.rl_phone = null;
    target.userphone = null;

    // Removes each listener before dropping the view, since each listener refers to the activity
    // through target.
    headAvatarView.setOnClickListener(null);
    headAvatarView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlSickView.setOnClickListener(null);
    rlSickView = null;
    rlYuanWaiView.setOnClickListener(null);
    rlYuanWaiView = null;
    rlFamilydocView.setOnClickListener(null);
    rlFamilydocView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlHighView.setOnClickListener(null);
    rlHighView = null;
    rlWeightView.setOnClickListener(null);
    rlWeightView = null;
    rlBirthView.setOnClickListener(null);
    rlBirthView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlCardIdView.setOnClickListener(null);
    rlCardIdView = null;
    rlDocDoView.setOnClickListener(null);
    rlDocDoView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    rlShengLiStaView.setOnClickListener(null);
    rlShengLiStaView = null;
    shegnliSureView.setOnClickListener(null);
    shegnliSureView = null;
    shengLiCancleView.setOnClickListener(null);
    shengLiCancleView = null;
    viewHelpView.setOnClickListener(null);
    viewHelpView = null;
  }
}
