/*
 * Binds HealthJiance to its layout. The constructor finds each required view by id under source,
 * assigns it to the activity's fields and wires every button to its method through a
 * DebouncingOnClickListener. The button views are also kept here so unbind can detach their
 * listeners. unbind clears the target, every field and every listener, and may run only once per
 * binder.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

/**
 * Binds the views of HealthJiance by id and routes its clicks.
 */
public class HealthJiance_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks it to refuse a second call.
   */
  private HealthJiance target;

  /**
   * These button views are stored only so unbind can remove their listeners. The activity keeps no
   * reference to them.
   */
  private View viewBtnXueyaGo;

  private View viewBtnXueya;

  private View viewBtnXuetangGo;

  private View viewBtnXuetang;

  private View viewBtnDuocan;

  private View viewBtnXueyangGo;

  private View viewBtnXueyang;

  private View viewBtnShenghuaGo;

  private View viewBtnShenghua;

  private View viewBtnXindianGo;

  private View viewBtnXindian;

  @UiThread
  public HealthJiance_ViewBinding(HealthJiance target) {
    // The decor view is the root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthJiance_ViewBinding(final HealthJiance target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type. The quoted string
    // names the field for that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.demoMpc = Utils.findRequiredViewAsType(source, R.id.mpc_xueya, "field 'demoMpc'", MagicProgressCircle.class);
    target.txxueyahub = Utils.findRequiredViewAsType(source, R.id.tx_xueya_hub, "field 'txxueyahub'", TextView.class);
    target.txxueyanghub = Utils.findRequiredViewAsType(source, R.id.tx_xueyang_hub, "field 'txxueyanghub'", TextView.class);
    target.txxuetanghub = Utils.findRequiredViewAsType(source, R.id.tx_xuetang_hub, "field 'txxuetanghub'", TextView.class);
    target.txshenghuahub = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_hub, "field 'txshenghuahub'", TextView.class);
    target.txxindianhub = Utils.findRequiredViewAsType(source, R.id.tx_xindian_hub, "field 'txxindianhub'", TextView.class);
    target.txxueyavalue = Utils.findRequiredViewAsType(source, R.id.tx_xueya_value, "field 'txxueyavalue'", TextView.class);
    target.txxueyangvalue = Utils.findRequiredViewAsType(source, R.id.tx_xueyang_value, "field 'txxueyangvalue'", TextView.class);
    target.txxuetangvalue = Utils.findRequiredViewAsType(source, R.id.tx_xuetang_value, "field 'txxuetangvalue'", TextView.class);
    target.txshenghuavalue = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_value, "field 'txshenghuavalue'", TextView.class);
    target.txxindianvalue = Utils.findRequiredViewAsType(source, R.id.tx_xindian_value, "field 'txxindianvalue'", TextView.class);
    target.txxueyatime = Utils.findRequiredViewAsType(source, R.id.tx_xueya_time, "field 'txxueyatime'", TextView.class);
    target.txxueyangtime = Utils.findRequiredViewAsType(source, R.id.tx_xueyang_time, "field 'txxueyangtime'", TextView.class);
    target.txxuetangtime = Utils.findRequiredViewAsType(source, R.id.tx_xuetang_time, "field 'txxuetangtime'", TextView.class);
    target.txshenghuatime = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_time, "field 'txshenghuatime'", TextView.class);
    target.txxindiantime = Utils.findRequiredViewAsType(source, R.id.tx_xindian_time, "field 'txxindiantime'", TextView.class);
    target.xuetangMpc = Utils.findRequiredViewAsType(source, R.id.mpc_xuetang, "field 'xuetangMpc'", MagicProgressCircle.class);
    target.xueyangMpc = Utils.findRequiredViewAsType(source, R.id.mpc_xueyang, "field 'xueyangMpc'", MagicProgressCircle.class);
    target.xindianMpc = Utils.findRequiredViewAsType(source, R.id.mpc_xindian, "field 'xindianMpc'", MagicProgressCircle.class);
    target.shenghuaMpc = Utils.findRequiredViewAsType(source, R.id.mpc_shenghua, "field 'shenghuaMpc'", MagicProgressCircle.class);
    // Every button follows this pattern: it is found as a plain View, stored, and given a
    // debouncing listener that ignores clicks arriving right after an accepted one, then calls the
    // named method.
    view = Utils.findRequiredView(source, R.id.btn_xueya_go, "method 'goXueya'");
    viewBtnXueyaGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXueya();
      }
    });
    // The _go button calls goXueya and the plain button calls goXueyaHis. The xuetang, xueyang,
    // shenghua and xindian pairs below follow the same naming.
    view = Utils.findRequiredView(source, R.id.btn_xueya, "method 'goXueyaHis'");
    viewBtnXueya = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXueyaHis();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xuetang_go, "method 'goXuetang'");
    viewBtnXuetangGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXuetang();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xuetang, "method 'goXuetangHis'");
    viewBtnXuetang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXuetangHis();
      }
    });
    // btn_duocan is the only button without a paired _go button, and it calls goDuocan.
    view = Utils.findRequiredView(source, R.id.btn_duocan, "method 'goDuocan'");
    viewBtnDuocan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDuocan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xueyang_go, "method 'goXueyang'");
    viewBtnXueyangGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXueyang();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xueyang, "method 'goXueyangHis'");
    viewBtnXueyang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXueyangHis();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shenghua_go, "method 'goShenghua'");
    viewBtnShenghuaGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShenghua();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shenghua, "method 'goShenghuaHis'");
    viewBtnShenghua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShenghuaHis();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xindian_go, "method 'goXindian'");
    viewBtnXindianGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXindian();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xindian, "method 'goXindianHis'");
    viewBtnXindian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXindianHis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthJiance target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above holds even if the rest of unbind
    // fails.
    this.target = null;

    // Nulling the activity's fields drops its references to the views once it no longer uses them.
    target.titleBar = null;
    target.demoMpc = null;
    target.txxueyahub = null;
    target.txxueyanghub = null;
    target.txxuetanghub = null;
    target.txshenghuahub = null;
    target.txxindianhub = null;
    target.txxueyavalue = null;
    target.txxueyangvalue = null;
    target.txxuetangvalue = null;
    target.txshenghuavalue = null;
    target.txxindianvalue = null;
    target.txxueyatime = null;
    target.txxueyangtime = null;
    target.txxuetangtime = null;
    target.txshenghuatime = null;
    target.txxindiantime = null;
    target.xuetangMpc = null;
    target.xueyangMpc = null;
    target.xindianMpc = null;
    target.shenghuaMpc = null;

    // Each listener is removed before the stored view is dropped, so the views no longer hold
    // these anonymous listeners, which reference the activity.
    viewBtnXueyaGo.setOnClickListener(null);
    viewBtnXueyaGo = null;
    viewBtnXueya.setOnClickListener(null);
    viewBtnXueya = null;
    viewBtnXuetangGo.setOnClickListener(null);
    viewBtnXuetangGo = null;
    viewBtnXuetang.setOnClickListener(null);
    viewBtnXuetang = null;
    viewBtnDuocan.setOnClickListener(null);
    viewBtnDuocan = null;
    viewBtnXueyangGo.setOnClickListener(null);
    viewBtnXueyangGo = null;
    viewBtnXueyang.setOnClickListener(null);
    viewBtnXueyang = null;
    viewBtnShenghuaGo.setOnClickListener(null);
    viewBtnShenghuaGo = null;
    viewBtnShenghua.setOnClickListener(null);
    viewBtnShenghua = null;
    viewBtnXindianGo.setOnClickListener(null);
    viewBtnXindianGo = null;
    viewBtnXindian.setOnClickListener(null);
    viewBtnXindian = null;
  }
}
