/*
 * Binds the views of FeigongnengResultActivity to its fields by id, and connects the question-mark
 * click to mQuestionMark; unbind reverses both. Lookups search under the given root view, and a
 * missing or wrongly typed view throws with the quoted field name in its message. The target
 * reference also serves as the bound flag: unbind clears it first, so a second unbind throws.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FeigongnengResultActivity_ViewBinding implements Unbinder {
  private FeigongnengResultActivity target;

  /**
   * Keeps the question-mark view so that unbind can detach its click listener.
   */
  private View view2131297099;

  @UiThread
  public FeigongnengResultActivity_ViewBinding(FeigongnengResultActivity target) {
    // This form searches from the activity window's decor view, so it only finds the fields after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeigongnengResultActivity_ViewBinding(final FeigongnengResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_question_mark, "field 'iv_questionmark' and method 'mQuestionMark'");
    target.iv_questionmark = Utils.castView(view, R.id.iv_question_mark, "field 'iv_questionmark'", ImageView.class);
    view2131297099 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap opens the
    // explanation screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mQuestionMark();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_high = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tv_high'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_pef_num = Utils.findRequiredViewAsType(source, R.id.tv_pef_num, "field 'tv_pef_num'", TextView.class);
    target.tv_pef_percent = Utils.findRequiredViewAsType(source, R.id.tv_pef_percent, "field 'tv_pef_percent'", TextView.class);
    target.tv_pef_result = Utils.findRequiredViewAsType(source, R.id.tv_pef_result, "field 'tv_pef_result'", TextView.class);
    target.tv_fev1_num = Utils.findRequiredViewAsType(source, R.id.tv_fev1_num, "field 'tv_fev1_num'", TextView.class);
    target.tv_fev1_percent = Utils.findRequiredViewAsType(source, R.id.tv_fev1_percent, "field 'tv_fev1_percent'", TextView.class);
    target.tv_fev1_result = Utils.findRequiredViewAsType(source, R.id.tv_fev1_result, "field 'tv_fev1_result'", TextView.class);
    target.tv_fvc_num = Utils.findRequiredViewAsType(source, R.id.tv_fvc_num, "field 'tv_fvc_num'", TextView.class);
    target.tv_fvc_percent = Utils.findRequiredViewAsType(source, R.id.tv_fvc_percent, "field 'tv_fvc_percent'", TextView.class);
    target.tv_fvc_result = Utils.findRequiredViewAsType(source, R.id.tv_fvc_result, "field 'tv_fvc_result'", TextView.class);
    target.piliang = Utils.findRequiredViewAsType(source, R.id.lin_piliang, "field 'piliang'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.piliang_avatar, "field 'avatar'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.piliang_nick, "field 'nick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeigongnengResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the bound flag is already gone by the time the
    // views are released.
    this.target = null;

    target.titleBar = null;
    target.iv_questionmark = null;
    target.tv_name = null;
    target.tv_high = null;
    target.tv_weight = null;
    target.tv_age = null;
    target.tv_pef_num = null;
    target.tv_pef_percent = null;
    target.tv_pef_result = null;
    target.tv_fev1_num = null;
    target.tv_fev1_percent = null;
    target.tv_fev1_result = null;
    target.tv_fvc_num = null;
    target.tv_fvc_percent = null;
    target.tv_fvc_result = null;
    target.piliang = null;
    target.avatar = null;
    target.nick = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the released activity.
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
  }
}
