/*
 * Wires HomeFragment_hnlgb's bound fields and click handler to views found in the inflated layout,
 * and clears them again on unbind. The constructor assigns the four required view fields and
 * attaches a debouncing click listener to each of the eleven clickable views. Every listener
 * forwards to onViewClicked. unbind is meant to run once: it nulls the target's fields and removes
 * each listener.
 */
package pelravex.com.huanzhe.module_hnlgb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.widget.MyListView;

public class HomeFragment_hnlgb_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private HomeFragment_hnlgb target;

  /**
   * Each clickable view is kept in its own field so unbind can remove that view's listener later.
   */
  private View view2131297155;
  private View view2131297157;
  private View view2131297275;
  private View view2131297274;
  private View view2131297201;
  private View view2131297168;
  private View view2131297339;
  private View view2131296988;
  private View view2131297092;
  private View view2131297199;
  private View view2131297151;

  @UiThread
  public HomeFragment_hnlgb_ViewBinding(final HomeFragment_hnlgb target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // the layout must contain all four views.
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mDemoSlider'", SliderLayout.class);
    target.listInformation = Utils.findRequiredViewAsType(source, R.id.list_information, "field 'listInformation'", MyListView.class);
    target.listLike = Utils.findRequiredViewAsType(source, R.id.list_like, "field 'listLike'", MyListView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // All eleven clickable views share this pattern: find the view, store it in its field, then
    // attach a listener that calls the same method.
    view = Utils.findRequiredView(source, R.id.lin_bwcx, "method 'onViewClicked'");
    view2131297155 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_cczy, "method 'onViewClicked'");
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wdzb, "method 'onViewClicked'");
    view2131297275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wddx, "method 'onViewClicked'");
    view2131297274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_jkgl, "method 'onViewClicked'");
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_dcsh, "method 'onViewClicked'");
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the "more" view. Its action in onViewClicked depends on the target's current page
    // value.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    view2131297339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_hosital, "method 'onViewClicked'");
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jkzq, "method 'onViewClicked'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_jglb, "method 'onViewClicked'");
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_bjfw, "method 'onViewClicked'");
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the fragment's references to views, so the fields hold null after this call.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment_hnlgb target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means any use of them after unbind fails with a NullPointerException in
    // the fragment.
    target.mDemoSlider = null;
    target.listInformation = null;
    target.listLike = null;
    target.tabs = null;

    // Removing the listener drops the anonymous listener's reference to target, then the stored
    // view is released.
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131297339.setOnClickListener(null);
    view2131297339 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
  }
}
