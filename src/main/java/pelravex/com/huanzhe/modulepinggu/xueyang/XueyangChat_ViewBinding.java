/*
 * Links XueyangChat's lineChart1 field to the chart1 view found under a root view, and unbind
 * clears that field once, throwing if called again.
 */
package pelravex.com.huanzhe.modulepinggu.xueyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.modulepinggu.chartfix.MyLineChart;

public class XueyangChat_ViewBinding implements Unbinder {
  private XueyangChat target;

  @UiThread
  public XueyangChat_ViewBinding(XueyangChat target, View source) {
    this.target = target;

    // Throws if chart1 is absent or is not a MyLineChart, so the layout passed in must contain it.
    target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'lineChart1'", MyLineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XueyangChat target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart1 = null;
  }
}
