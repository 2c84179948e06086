/*
 * Connects AsthmaDailyResult's annotated fields to views looked up by id under a root view, and
 * routes taps on btn_more to more() through a debouncing listener. unbind clears those fields and
 * the listener and can run only once.
 */
package pelravex.com.huanzhe.moduleasthma;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class AsthmaDailyResult_ViewBinding implements Unbinder {
  private AsthmaDailyResult target;

  private View view2131296505;

  @UiThread
  public AsthmaDailyResult_ViewBinding(AsthmaDailyResult target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaDailyResult_ViewBinding(final AsthmaDailyResult target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, so a layout change
    // fails at bind time.
    target.txfengliu = Utils.findRequiredViewAsType(source, R.id.tx_fengliu, "field 'txfengliu'", TextView.class);
    target.tx80 = Utils.findRequiredViewAsType(source, R.id.ed_80, "field 'tx80'", TextView.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.img_score_type, "field 'face'", ImageView.class);
    target.txdes = Utils.findRequiredViewAsType(source, R.id.tx_des, "field 'txdes'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'more'");
    // Kept so unbind can detach the listener later.
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AsthmaDailyResult target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txfengliu = null;
    target.tx80 = null;
    target.face = null;
    target.txdes = null;
    target.titleBar = null;
    target.lineChart = null;

    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
