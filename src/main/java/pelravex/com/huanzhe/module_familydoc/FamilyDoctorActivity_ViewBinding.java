/*
 * Connects FamilyDoctorActivity's annotated fields to views in its layout, and routes clicks on
 * the evaluation link and the team-count row to onViewClicked. The one-argument constructor
 * searches the window's decor view, so setContentView must already have run; in onCreate,
 * ButterKnife.bind(this) comes after it. unbind nulls every field and detaches both listeners, so
 * no view can be reached through the binding afterwards.
 */
package pelravex.com.huanzhe.module_familydoc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class FamilyDoctorActivity_ViewBinding implements Unbinder {
  private FamilyDoctorActivity target;

  /**
   * Kept so that unbind can remove the listener set on this view; the activity's typed field is
   * cleared separately.
   */
  private View tvEvaluateSeeView;

  private View rlTeamnumView;

  @UiThread
  public FamilyDoctorActivity_ViewBinding(FamilyDoctorActivity target) {
    // Delegates with the decor view as root, so lookups such as R.id.title_bar search the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDoctorActivity_ViewBinding(final FamilyDoctorActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    target.tvEvaluateScore = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_score, "field 'tvEvaluateScore'", TextView.class);
    target.ratingEvaluate = Utils.findRequiredViewAsType(source, R.id.rating_evaluate, "field 'ratingEvaluate'", RatingBar.class);
    target.tvEvaluateNo = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_no, "field 'tvEvaluateNo'", TextView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType,
    // because the untyped view is also needed for the click listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_evaluate_see, "field 'tvEvaluateSee' and method 'onViewClicked'");
    target.tvEvaluateSee = Utils.castView(view, R.id.tv_evaluate_see, "field 'tvEvaluateSee'", TextView.class);
    tvEvaluateSeeView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread has
    // handled the current one, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeamnum = Utils.findRequiredViewAsType(source, R.id.tv_teamnum, "field 'tvTeamnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_teamnum, "field 'rlTeamnum' and method 'onViewClicked'");
    target.rlTeamnum = Utils.castView(view, R.id.rl_teamnum, "field 'rlTeamnum'", RelativeLayout.class);
    rlTeamnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPeoplenum = Utils.findRequiredViewAsType(source, R.id.tv_peoplenum, "field 'tvPeoplenum'", TextView.class);
    target.linEvaluate = Utils.findRequiredViewAsType(source, R.id.lin_evaluate, "field 'linEvaluate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDoctorActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvName = null;
    target.tvAdress = null;
    target.tvJianjie = null;
    target.tvEvaluateNum = null;
    target.tvEvaluateScore = null;
    target.ratingEvaluate = null;
    target.tvEvaluateNo = null;
    target.tvEvaluateSee = null;
    target.tvTeamnum = null;
    target.rlTeamnum = null;
    target.tvPeoplenum = null;
    target.linEvaluate = null;

    // The listeners are detached through the stored views, which still exist after the activity's
    // fields have been cleared.
    tvEvaluateSeeView.setOnClickListener(null);
    tvEvaluateSeeView = null;
    rlTeamnumView.setOnClickListener(null);
    rlTeamnumView = null;
  }
}
