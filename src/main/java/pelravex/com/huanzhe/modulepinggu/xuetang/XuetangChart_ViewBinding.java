/*
 * Connects XuetangChart to its layout: the constructor finds R.id.chart in the inflated view and
 * assigns it to lineChart1, and unbind clears that field and the stored target.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.modulepinggu.chartfix.MyLineChart;

public class XuetangChart_ViewBinding implements Unbinder {
  private XuetangChart target;

  @UiThread
  public XuetangChart_ViewBinding(XuetangChart target, View source) {
    this.target = target;

    target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart1'", MyLineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuetangChart target = this.target;
    // Because target is cleared below, a second unbind call throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart1 = null;
  }
}
