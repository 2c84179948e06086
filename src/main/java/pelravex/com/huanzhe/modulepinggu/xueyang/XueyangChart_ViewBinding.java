/*
 * Connects a XueyangChart's view fields to views found under a root view and routes two button
 * clicks to its methods. The constructor looks up each view by id and casts it to the expected
 * type. It keeps the two clickable views so unbind can detach their listeners. unbind then nulls
 * every field and may run only once per binding.
 */
package pelravex.com.huanzhe.modulepinggu.xueyang;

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

public class XueyangChart_ViewBinding implements Unbinder {
  private XueyangChart target;

  /**
   * Held only so unbind can remove the click listener set on the day_after view; nulled afterward.
   */
  private View view2131296665;

  private View view2131296666;

  @UiThread
  public XueyangChart_ViewBinding(XueyangChart target, View source) {
    this.target = target;

    View view;
    target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'lineChart1'", MyLineChart.class);
    target.lineChart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'lineChart2'", MyLineChart.class);
    target.daycontral = Utils.findRequiredViewAsType(source, R.id.rel_day_contral, "field 'daycontral'", RelativeLayout.class);
    target.segmented = Utils.findRequiredViewAsType(source, R.id.segmented, "field 'segmented'", SegmentedGroup.class);
    target.txday = Utils.findRequiredViewAsType(source, R.id.tx_day, "field 'txday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.day_after, "method 'dayafter'");
    view2131296665 = view;
    // The debouncing listener can ignore a click that arrives right after another, so a fast
    // double tap normally calls dayafter() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dayafter();
      }
    });
    view = Utils.findRequiredView(source, R.id.day_before, "method 'daybe'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.daybe();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XueyangChart target = this.target;
    // A second unbind call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart1 = null;
    target.lineChart2 = null;
    target.daycontral = null;
    target.segmented = null;
    target.txday = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the old target.
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
  }
}
