/*
 * Binds SickChose's seven check images and its title bar from the view tree and wires the seven
 * disease rows to the activity's toggle methods. The constructor looks up each view by id and sets
 * the activity's fields. It keeps each row view so that unbind can later detach that view's
 * listener. unbind clears the activity's fields and the row listeners, then nulls target, so a
 * second unbind throws instead of running twice.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class SickChose_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as cleared.
   */
  private SickChose target;

  /**
   * Row views are kept only so unbind can remove their click listeners.
   */
  private View gaoxueyaView;
  private View manzufeiView;
  private View xiaochuanView;
  private View tangniaoView;
  private View heartView;
  private View zantingView;
  private View otherView;

  /**
   * Uses the window's decor view as the root. The layout must already be set, which SickChose does
   * with setContentView before ButterKnife.bind.
   */
  @UiThread
  public SickChose_ViewBinding(SickChose target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SickChose_ViewBinding(final SickChose target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or has the wrong type. The
    // quoted description names the field in that error.
    target.hub1 = Utils.findRequiredViewAsType(source, R.id.dise_hub1, "field 'hub1'", ImageView.class);
    target.hub2 = Utils.findRequiredViewAsType(source, R.id.dise_hub2, "field 'hub2'", ImageView.class);
    target.hub3 = Utils.findRequiredViewAsType(source, R.id.dise_hub3, "field 'hub3'", ImageView.class);
    target.hub4 = Utils.findRequiredViewAsType(source, R.id.dise_hub4, "field 'hub4'", ImageView.class);
    target.hub5 = Utils.findRequiredViewAsType(source, R.id.dise_hub5, "field 'hub5'", ImageView.class);
    target.hub6 = Utils.findRequiredViewAsType(source, R.id.dise_hub6, "field 'hub6'", ImageView.class);
    target.hub7 = Utils.findRequiredViewAsType(source, R.id.dise_hub7, "field 'hub7'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.lin_gaoxueya, "method 'gaoxueya'");
    gaoxueyaView = view;
    // The debouncing listener drops a second click that arrives before its reset is posted to the
    // main thread. A double tap therefore toggles the code once rather than adding and then
    // removing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gaoxueya();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_manzufei, "method 'manzufei'");
    manzufeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manzufei();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_xiaochuan, "method 'xiaochuan'");
    xiaochuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xiaochuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_tangniao, "method 'tangniao'");
    tangniaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tangniao();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_heart, "method 'heart'");
    heartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.heart();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_huxizanting, "method 'zanting'");
    zantingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zanting();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_other, "method 'other'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.other();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SickChose target = this.target;
    // Guards against clearing twice, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hub1 = null;
    target.hub2 = null;
    target.hub3 = null;
    target.hub4 = null;
    target.hub5 = null;
    target.hub6 = null;
    target.hub7 = null;
    target.titleBar = null;

    // Removing the listeners stops the row views from keeping references to the activity through
    // these inner listener objects.
    gaoxueyaView.setOnClickListener(null);
    gaoxueyaView = null;
    manzufeiView.setOnClickListener(null);
    manzufeiView = null;
    xiaochuanView.setOnClickListener(null);
    xiaochuanView = null;
    tangniaoView.setOnClickListener(null);
    tangniaoView = null;
    heartView.setOnClickListener(null);
    heartView = null;
    zantingView.setOnClickListener(null);
    zantingView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
