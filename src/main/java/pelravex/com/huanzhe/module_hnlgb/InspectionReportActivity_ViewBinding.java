/*
 * Connects each view field of InspectionReportActivity to its layout view, and clears the fields
 * again on unbind. ButterKnife.bind(this) in the activity finds this class by name and calls the
 * two-argument constructor with the window's decor view. That constructor looks up each id and
 * assigns the typed view straight into the activity's package-visible fields. unbind reverses this
 * by nulling the same fields, and works once per instance. The lookups here must stay in step with
 * the activity's @BindView fields, because a field declared there with no assignment here remains
 * null.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

/**
 * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
 */
public class InspectionReportActivity_ViewBinding implements Unbinder {
  private InspectionReportActivity target;

  /**
   * Binds against the whole window, so every id is searched for in the activity's full view tree.
   */
  @UiThread
  public InspectionReportActivity_ViewBinding(InspectionReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread after setContentView, and source must already contain every id looked up
   * below.
   */
  @UiThread
  public InspectionReportActivity_ViewBinding(InspectionReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is not
    // under source or the view is of another class. A layout change that drops or retypes a view
    // therefore breaks here at bind time, rather than later in setData.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tvTt1 = Utils.findRequiredViewAsType(source, R.id.tv_tt1, "field 'tvTt1'", TextView.class);
    target.tvTt2 = Utils.findRequiredViewAsType(source, R.id.tv_tt2, "field 'tvTt2'", TextView.class);
    target.tvTt3 = Utils.findRequiredViewAsType(source, R.id.tv_tt3, "field 'tvTt3'", TextView.class);
    target.tvTt4 = Utils.findRequiredViewAsType(source, R.id.tv_tt4, "field 'tvTt4'", TextView.class);
    // The report's value and reference views follow, with one lookup per field in the same order
    // the activity declares them. The quoted field names are used only in error messages.
    target.tvSgJc1 = Utils.findRequiredViewAsType(source, R.id.tv_sg_jc1, "field 'tvSgJc1'", TextView.class);
    target.tvSgJc2 = Utils.findRequiredViewAsType(source, R.id.tv_sg_jc2, "field 'tvSgJc2'", TextView.class);
    target.tvSgJc3 = Utils.findRequiredViewAsType(source, R.id.tv_sg_jc3, "field 'tvSgJc3'", TextView.class);
    target.tvSgFw1 = Utils.findRequiredViewAsType(source, R.id.tv_sg_fw1, "field 'tvSgFw1'", TextView.class);
    target.tvSgFw2 = Utils.findRequiredViewAsType(source, R.id.tv_sg_fw2, "field 'tvSgFw2'", TextView.class);
    target.tvSgFw3 = Utils.findRequiredViewAsType(source, R.id.tv_sg_fw3, "field 'tvSgFw3'", TextView.class);
    target.tvYtJc1 = Utils.findRequiredViewAsType(source, R.id.tv_yt_jc1, "field 'tvYtJc1'", TextView.class);
    target.tvYtJc2 = Utils.findRequiredViewAsType(source, R.id.tv_yt_jc2, "field 'tvYtJc2'", TextView.class);
    target.tvYtJc3 = Utils.findRequiredViewAsType(source, R.id.tv_yt_jc3, "field 'tvYtJc3'", TextView.class);
    target.tvYtFw1 = Utils.findRequiredViewAsType(source, R.id.tv_yt_fw1, "field 'tvYtFw1'", TextView.class);
    target.tvYtFw2 = Utils.findRequiredViewAsType(source, R.id.tv_yt_fw2, "field 'tvYtFw2'", TextView.class);
    target.tvYtFw3 = Utils.findRequiredViewAsType(source, R.id.tv_yt_fw3, "field 'tvYtFw3'", TextView.class);
    target.tvXyJc1 = Utils.findRequiredViewAsType(source, R.id.tv_xy_jc1, "field 'tvXyJc1'", TextView.class);
    target.tvXyJc2 = Utils.findRequiredViewAsType(source, R.id.tv_xy_jc2, "field 'tvXyJc2'", TextView.class);
    target.tvXyJc3 = Utils.findRequiredViewAsType(source, R.id.tv_xy_jc3, "field 'tvXyJc3'", TextView.class);
    target.tvXyJc4 = Utils.findRequiredViewAsType(source, R.id.tv_xy_jc4, "field 'tvXyJc4'", TextView.class);
    target.tvXyJc5 = Utils.findRequiredViewAsType(source, R.id.tv_xy_jc5, "field 'tvXyJc5'", TextView.class);
    target.tvXyFw1 = Utils.findRequiredViewAsType(source, R.id.tv_xy_fw1, "field 'tvXyFw1'", TextView.class);
    target.tvXyFw2 = Utils.findRequiredViewAsType(source, R.id.tv_xy_fw2, "field 'tvXyFw2'", TextView.class);
    target.tvXyFw3 = Utils.findRequiredViewAsType(source, R.id.tv_xy_fw3, "field 'tvXyFw3'", TextView.class);
    target.tvXyFw4 = Utils.findRequiredViewAsType(source, R.id.tv_xy_fw4, "field 'tvXyFw4'", TextView.class);
    target.tvXyFw5 = Utils.findRequiredViewAsType(source, R.id.tv_xy_fw5, "field 'tvXyFw5'", TextView.class);
    target.tvXtJc1 = Utils.findRequiredViewAsType(source, R.id.tv_xt_jc1, "field 'tvXtJc1'", TextView.class);
    target.tvXtJc2 = Utils.findRequiredViewAsType(source, R.id.tv_xt_jc2, "field 'tvXtJc2'", TextView.class);
    target.tvXtJc3 = Utils.findRequiredViewAsType(source, R.id.tv_xt_jc3, "field 'tvXtJc3'", TextView.class);
    target.tvXtFw1 = Utils.findRequiredViewAsType(source, R.id.tv_xt_fw1, "field 'tvXtFw1'", TextView.class);
    target.tvXtFw2 = Utils.findRequiredViewAsType(source, R.id.tv_xt_fw2, "field 'tvXtFw2'", TextView.class);
    target.tvXtFw3 = Utils.findRequiredViewAsType(source, R.id.tv_xt_fw3, "field 'tvXtFw3'", TextView.class);
    target.tvTwJc1 = Utils.findRequiredViewAsType(source, R.id.tv_tw_jc1, "field 'tvTwJc1'", TextView.class);
    target.tvTwFw1 = Utils.findRequiredViewAsType(source, R.id.tv_tw_fw1, "field 'tvTwFw1'", TextView.class);
    target.tvXgJc1 = Utils.findRequiredViewAsType(source, R.id.tv_xg_jc1, "field 'tvXgJc1'", TextView.class);
    target.tvXgFw1 = Utils.findRequiredViewAsType(source, R.id.tv_xg_fw1, "field 'tvXgFw1'", TextView.class);
    target.tvRtJc1 = Utils.findRequiredViewAsType(source, R.id.tv_rt_jc1, "field 'tvRtJc1'", TextView.class);
    target.tvRtJc2 = Utils.findRequiredViewAsType(source, R.id.tv_rt_jc2, "field 'tvRtJc2'", TextView.class);
    target.tvRtJc3 = Utils.findRequiredViewAsType(source, R.id.tv_rt_jc3, "field 'tvRtJc3'", TextView.class);
    target.tvRtJc4 = Utils.findRequiredViewAsType(source, R.id.tv_rt_jc4, "field 'tvRtJc4'", TextView.class);
    target.tvRtJc5 = Utils.findRequiredViewAsType(source, R.id.tv_rt_jc5, "field 'tvRtJc5'", TextView.class);
    target.tvRtJc6 = Utils.findRequiredViewAsType(source, R.id.tv_rt_jc6, "field 'tvRtJc6'", TextView.class);
    target.tvRtJc7 = Utils.findRequiredViewAsType(source, R.id.tv_rt_jc7, "field 'tvRtJc7'", TextView.class);
    target.tvRtFw1 = Utils.findRequiredViewAsType(source, R.id.tv_rt_fw1, "field 'tvRtFw1'", TextView.class);
    target.tvRtFw2 = Utils.findRequiredViewAsType(source, R.id.tv_rt_fw2, "field 'tvRtFw2'", TextView.class);
    target.tvRtFw3 = Utils.findRequiredViewAsType(source, R.id.tv_rt_fw3, "field 'tvRtFw3'", TextView.class);
    target.tvRtFw4 = Utils.findRequiredViewAsType(source, R.id.tv_rt_fw4, "field 'tvRtFw4'", TextView.class);
    target.tvRtFw5 = Utils.findRequiredViewAsType(source, R.id.tv_rt_fw5, "field 'tvRtFw5'", TextView.class);
    target.tvRtFw6 = Utils.findRequiredViewAsType(source, R.id.tv_rt_fw6, "field 'tvRtFw6'", TextView.class);
    target.tvRtFw7 = Utils.findRequiredViewAsType(source, R.id.tv_rt_fw7, "field 'tvRtFw7'", TextView.class);
    // The advice and detail views come next, then the report scroll view and the empty page that
    // switchPageStatus shows alternately.
    target.tvProposal = Utils.findRequiredViewAsType(source, R.id.tv_proposal, "field 'tvProposal'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    // These two ids are checked against ScrollView and LinearLayout, so the layout must keep views
    // of those types, or subclasses of them, at these ids.
    target.scrollReport = Utils.findRequiredViewAsType(source, R.id.scroll_report, "field 'scrollReport'", ScrollView.class);
    target.llEmptyPage = Utils.findRequiredViewAsType(source, R.id.ll_empty_page, "field 'llEmptyPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionReportActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are nulled, so this object stops pointing at the activity
    // even if a later line fails.
    this.target = null;

    // Each field nulled here is one assigned in the constructor. The two lists must match, or that
    // view stays referenced by the activity.
    target.titleBar = null;
    target.tvTt1 = null;
    target.tvTt2 = null;
    target.tvTt3 = null;
    target.tvTt4 = null;
    target.tvSgJc1 = null;
    target.tvSgJc2 = null;
    target.tvSgJc3 = null;
    target.tvSgFw1 = null;
    target.tvSgFw2 = null;
    target.tvSgFw3 = null;
    target.tvYtJc1 = null;
    target.tvYtJc2 = null;
    target.tvYtJc3 = null;
    target.tvYtFw1 = null;
    target.tvYtFw2 = null;
    target.tvYtFw3 = null;
    target.tvXyJc1 = null;
    target.tvXyJc2 = null;
    target.tvXyJc3 = null;
    target.tvXyJc4 = null;
    target.tvXyJc5 = null;
    target.tvXyFw1 = null;
    target.tvXyFw2 = null;
    target.tvXyFw3 = null;
    target.tvXyFw4 = null;
    target.tvXyFw5 = null;
    target.tvXtJc1 = null;
    target.tvXtJc2 = null;
    target.tvXtJc3 = null;
    target.tvXtFw1 = null;
    target.tvXtFw2 = null;
    target.tvXtFw3 = null;
    target.tvTwJc1 = null;
    target.tvTwFw1 = null;
    target.tvXgJc1 = null;
    target.tvXgFw1 = null;
    target.tvRtJc1 = null;
    target.tvRtJc2 = null;
    target.tvRtJc3 = null;
    target.tvRtJc4 = null;
    target.tvRtJc5 = null;
    target.tvRtJc6 = null;
    target.tvRtJc7 = null;
    target.tvRtFw1 = null;
    target.tvRtFw2 = null;
    target.tvRtFw3 = null;
    target.tvRtFw4 = null;
    target.tvRtFw5 = null;
    target.tvRtFw6 = null;
    target.tvRtFw7 = null;
    target.tvProposal = null;
    target.tvDetails = null;
    target.scrollReport = null;
    target.llEmptyPage = null;
  }
}
