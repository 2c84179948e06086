/*
 * Finds the views of one screen by id under a root view, stores them in fields of the
 * EntryFeigongneng target, and routes clicks on one button and three rows to the target's measure,
 * sethigh, csex and setbirth methods. The four clicked views are also kept in this object's own
 * fields so that unbind can remove their listeners later. Each lookup is required, so a missing id
 * fails at bind time rather than leaving a null field. unbind may run only once: it nulls every
 * bound field on the target, and a second call throws.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EntryFeigongneng_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a repeated call.
   */
  private EntryFeigongneng target;

  /**
   * Held only so unbind can detach its click listener; highView, sexView and birthView serve the
   * same purpose for their rows.
   */
  private View measureView;

  private View highView;

  private View sexView;

  private View birthView;

  @UiThread
  public EntryFeigongneng_ViewBinding(EntryFeigongneng target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryFeigongneng_ViewBinding(final EntryFeigongneng target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'tvNickName'", TextView.class);
    target.txhigh = Utils.findRequiredViewAsType(source, R.id.user_high, "field 'txhigh'", TextView.class);
    target.txbirth = Utils.findRequiredViewAsType(source, R.id.user_birth, "field 'txbirth'", TextView.class);
    target.tvsex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'tvsex'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast, rather than
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.act_entry_feigongneng_btn_measure, "field 'btnMeasure' and method 'measure'");
    target.btnMeasure = Utils.castView(view, R.id.act_entry_feigongneng_btn_measure, "field 'btnMeasure'", Button.class);
    measureView = view;
    // The debouncing listener ignores clicks that arrive too soon after one already handled, so a
    // double tap does not call measure twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.measure();
      }
    });
    target.piliang = Utils.findRequiredViewAsType(source, R.id.lin_piliang, "field 'piliang'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.piliang_avatar, "field 'avatar'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.piliang_nick, "field 'nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_high, "field 'rl_high' and method 'sethigh'");
    target.rl_high = Utils.castView(view, R.id.rl_high, "field 'rl_high'", RelativeLayout.class);
    highView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sethigh();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'csex'");
    target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.csex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birth, "field 'rl_birth' and method 'setbirth'");
    target.rl_birth = Utils.castView(view, R.id.rl_birth, "field 'rl_birth'", RelativeLayout.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setbirth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared first, so any later call sees null and throws
    // instead of nulling fields again.
    EntryFeigongneng target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvNickName = null;
    target.txhigh = null;
    target.txbirth = null;
    target.tvsex = null;
    target.btnMeasure = null;
    target.piliang = null;
    target.avatar = null;
    target.nick = null;
    target.rl_high = null;
    target.rl_sex = null;
    target.rl_birth = null;

    // The anonymous listeners hold a reference to the target, so they are removed to keep these
    // views from holding the activity after unbinding.
    measureView.setOnClickListener(null);
    measureView = null;
    highView.setOnClickListener(null);
    highView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthView.setOnClickListener(null);
    birthView = null;
  }
}
