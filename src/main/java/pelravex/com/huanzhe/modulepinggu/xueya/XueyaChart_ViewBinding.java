/*
 * Binds a XueyaChart's views from an inflated layout. The constructor puts two charts, a
 * day-control layout, a segmented group and a day label into the target's fields, and wires the
 * two day buttons to the target's dayafter and daybe methods. unbind clears those fields and
 * detaches the listeners, and can run only once per binding.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import pelravex.com.huanzhe.modulepinggu.chartfix.MyLineChart;

public class XueyaChart_ViewBinding implements Unbinder {
  private XueyaChart target;

  /**
   * Kept only so unbind can remove the listener from the day_after button; the next field does the
   * same for day_before.
   */
  private View view2131296665;

  private View view2131296666;

  @UiThread
  public XueyaChart_ViewBinding(final XueyaChart target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view has another type, so a layout
    // missing any of these views fails here rather than later.
    target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'lineChart1'", MyLineChart.class);
    target.lineChart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'lineChart2'", MyLineChart.class);
    target.daycontral = Utils.findRequiredViewAsType(source, R.id.rel_day_contral, "field 'daycontral'", RelativeLayout.class);
    target.segmented = Utils.findRequiredViewAsType(source, R.id.segmented, "field 'segmented'", SegmentedGroup.class);
    target.txday = Utils.findRequiredViewAsType(source, R.id.tx_day, "field 'txday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.day_after, "method 'dayafter'");
    view2131296665 = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished with
    // the current one, so a quick double tap calls dayafter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayafter();
      }
    });
    view = Utils.findRequiredView(source, R.id.day_before, "method 'daybe'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.daybe();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XueyaChart target = this.target;
    // target doubles as the bound flag: it is nulled before anything else, so a second unbind
    // throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart1 = null;
    target.lineChart2 = null;
    target.daycontral = null;
    target.segmented = null;
    target.txday = null;

    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
  }
}
