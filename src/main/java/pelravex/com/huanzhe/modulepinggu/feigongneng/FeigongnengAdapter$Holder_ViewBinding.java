/*
 * Fills and clears the view fields of a FeigongnengAdapter.Holder for one inflated list row. The
 * constructor looks up each child of the row view by id, checks its type and stores it on the
 * holder. unbind later sets each of those fields back to null. The holder's constructor reaches
 * this class through ButterKnife.bind, so every id here must exist in the row layout the adapter
 * inflates.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class FeigongnengAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null value afterwards marks the binding as already
   * cleared.
   */
  private FeigongnengAdapter.Holder target;

  @UiThread
  public FeigongnengAdapter$Holder_ViewBinding(FeigongnengAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup requires its view: a missing id or a view of another type raises an exception
    // whose message uses the quoted field description, so a layout that drops one of these ids
    // fails when the row is first created rather than when it is drawn.
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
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
    // The title row is the tap target the adapter uses to toggle the row, and the content block
    // below is the part it shows or hides.
    target.rl_feigongneng_title = Utils.findRequiredViewAsType(source, R.id.rl_feigongneng_title, "field 'rl_feigongneng_title'", RelativeLayout.class);
    target.item_feigongneng_his_content = Utils.findRequiredViewAsType(source, R.id.item_feigongneng_his_content, "field 'item_feigongneng_his_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeigongnengAdapter.Holder target = this.target;
    // A second call throws instead of doing nothing, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be released even while the holder object
    // itself is still reachable.
    target.iv_arrow = null;
    target.tv_time = null;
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
    target.rl_feigongneng_title = null;
    target.item_feigongneng_his_content = null;
  }
}
