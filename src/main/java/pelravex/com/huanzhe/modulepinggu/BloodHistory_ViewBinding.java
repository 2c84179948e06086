/*
 * Connects BloodHistory's view fields to the views in its layout and routes clicks on the chart
 * toggle icon to toggleChart. The constructor must run after the layout has been set, and unbind
 * releases every reference it made.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class BloodHistory_ViewBinding implements Unbinder {
  private BloodHistory target;

  private View viewToggleChart;

  @UiThread
  public BloodHistory_ViewBinding(BloodHistory target) {
    // Uses the window's decor view as the root from which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodHistory_ViewBinding(final BloodHistory target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is missing from the layout, so a layout without it fails at
    // binding time.
    view = Utils.findRequiredView(source, R.id.img_toggle_chart, "field 'img_toggle_chart' and method 'toggleChart'");
    target.img_toggle_chart = Utils.castView(view, R.id.img_toggle_chart, "field 'img_toggle_chart'", ImageView.class);
    viewToggleChart = view;
    // The debouncing listener drops rapid repeat clicks, so one tap toggles the mode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleChart();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.segmented2, "field 'group'", SegmentedGroup.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodHistory target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_toggle_chart = null;
    target.titleBar = null;
    target.group = null;
    target.tabLayout = null;

    // Detaching the listener stops the held view from calling back into the activity after
    // unbinding.
    viewToggleChart.setOnClickListener(null);
    viewToggleChart = null;
  }
}
