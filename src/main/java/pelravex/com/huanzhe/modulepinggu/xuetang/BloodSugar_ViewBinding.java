/*
 * Connects BloodSugar's annotated fields to the views in its layout and routes clicks on the time
 * label and the save button to choseTime and gosave. The constructor fills the fields and attaches
 * debouncing listeners. unbind then clears the fields and listeners, and a second unbind throws.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.widget.MyRadioGroup;

public class BloodSugar_ViewBinding implements Unbinder {
  private BloodSugar target;

  private View viewTxTime;

  private View viewBtnSave;

  @UiThread
  public BloodSugar_ViewBinding(BloodSugar target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodSugar_ViewBinding(final BloodSugar target, View source) {
    this.target = target;

    View view;
    // The tx_time view serves both as the time field and as the click target for choseTime. It is
    // kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tx_time, "field 'time' and method 'choseTime'");
    target.time = Utils.castView(view, R.id.tx_time, "field 'time'", TextView.class);
    viewTxTime = view;
    // DebouncingOnClickListener wraps the call so that rapid repeated taps do not each run
    // choseTime.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.choseTime();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txsugar = Utils.findRequiredViewAsType(source, R.id.ed_bsugar, "field 'txsugar'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioGroup'", MyRadioGroup.class);
    target.hub = Utils.findRequiredViewAsType(source, R.id.img_hub, "field 'hub'", ImageView.class);
    // The save button has no field on the activity and is held here only to detach its listener
    // later.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'gosave'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gosave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodSugar target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.titleBar = null;
    target.txsugar = null;
    target.radioGroup = null;
    target.hub = null;

    // The anonymous listeners capture the activity, and removing them stops the views from holding
    // a reference to it.
    viewTxTime.setOnClickListener(null);
    viewTxTime = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
