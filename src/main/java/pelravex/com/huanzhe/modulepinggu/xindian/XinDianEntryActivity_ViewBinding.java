/*
 * Connects a XinDianEntryActivity to its layout. The constructor finds each view by id, checks its
 * type and stores it in the activity's fields, and it wires the two buttons to the activity's auto
 * and handle methods. unbind undoes this by nulling those fields and removing the click listeners,
 * and it may run only once. Binding has to happen after the layout is set, because every lookup is
 * required.
 */
package pelravex.com.huanzhe.modulepinggu.xindian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import pelravex.com.huanzhe.modulepinggu.xindian.widgets.ECGView;

public class XinDianEntryActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private XinDianEntryActivity target;

  /**
   * The two button views are kept so that unbind can remove the listeners set on them.
   */
  private View autoButtonView;

  private View handleButtonView;

  @UiThread
  public XinDianEntryActivity_ViewBinding(XinDianEntryActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinDianEntryActivity_ViewBinding(final XinDianEntryActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the quoted field if the id is missing or
    // the view has another type, so the layout and these fields must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.ecgView = Utils.findRequiredViewAsType(source, R.id.id_ec, "field 'ecgView'", ECGView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.lin_test = Utils.findRequiredViewAsType(source, R.id.lin_test, "field 'lin_test'", LinearLayout.class);
    View view;
    // Found as a plain View first, so the same instance can both be cast into the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_auto, "field 'btn_auto' and method 'auto'");
    target.btn_auto = Utils.castView(view, R.id.btn_auto, "field 'btn_auto'", Button.class);
    autoButtonView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls auto() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_handle, "field 'btn_handle' and method 'handle'");
    target.btn_handle = Utils.castView(view, R.id.btn_handle, "field 'btn_handle'", Button.class);
    handleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handle();
      }
    });
    target.tx_xinlv = Utils.findRequiredViewAsType(source, R.id.tx_xinlv, "field 'tx_xinlv'", TextView.class);
    target.xindianhub = Utils.findRequiredViewAsType(source, R.id.tx_xindianhub, "field 'xindianhub'", TextView.class);
    target.tx_dianliang = Utils.findRequiredViewAsType(source, R.id.tx_dianliang, "field 'tx_dianliang'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_xinlv, "field 'radioGroup'", SegmentedGroup.class);
    target.timetip = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'timetip'", TextView.class);
    target.cicle = Utils.findRequiredViewAsType(source, R.id.mpc_xindian, "field 'cicle'", MagicProgressCircle.class);
    target.mpbbar = Utils.findRequiredViewAsType(source, R.id.mpb_dianliang, "field 'mpbbar'", MagicProgressBar.class);
    target.btnScanDevice = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnScanDevice'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinDianEntryActivity target = this.target;
    // A second call throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ecgView = null;
    target.listView = null;
    target.lin_test = null;
    target.btn_auto = null;
    target.btn_handle = null;
    target.tx_xinlv = null;
    target.xindianhub = null;
    target.tx_dianliang = null;
    target.radioGroup = null;
    target.timetip = null;
    target.cicle = null;
    target.mpbbar = null;
    target.btnScanDevice = null;

    // Listeners are removed so the buttons no longer hold references back to the activity.
    autoButtonView.setOnClickListener(null);
    autoButtonView = null;
    handleButtonView.setOnClickListener(null);
    handleButtonView = null;
  }
}
