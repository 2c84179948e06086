/*
 * Binds XinDianResult's annotated fields to views in the activity's layout and wires the retry
 * button to reUp. The constructor looks up every required view by id, failing with the quoted
 * field name if one is missing or of the wrong type, while unbind nulls the same fields and
 * detaches the click listener.
 */
package pelravex.com.huanzhe.modulepinggu.xindian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.modulepinggu.xindian.widgets.ECGView;

public class XinDianResult_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private XinDianResult target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View btnReupView;

  @UiThread
  public XinDianResult_ViewBinding(XinDianResult target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinDianResult_ViewBinding(final XinDianResult target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.imageViewhub1 = Utils.findRequiredViewAsType(source, R.id.img_type_1, "field 'imageViewhub1'", ImageView.class);
    target.imageViewhub2 = Utils.findRequiredViewAsType(source, R.id.img_type_2, "field 'imageViewhub2'", ImageView.class);
    target.imageViewhub3 = Utils.findRequiredViewAsType(source, R.id.img_type_3, "field 'imageViewhub3'", ImageView.class);
    target.imageViewhub4 = Utils.findRequiredViewAsType(source, R.id.img_type_4, "field 'imageViewhub4'", ImageView.class);
    target.xinlv1 = Utils.findRequiredViewAsType(source, R.id.tx_xinlv1, "field 'xinlv1'", TextView.class);
    target.xinlv2 = Utils.findRequiredViewAsType(source, R.id.tx_xinlv2, "field 'xinlv2'", TextView.class);
    target.xinlv3 = Utils.findRequiredViewAsType(source, R.id.tx_xinlv3, "field 'xinlv3'", TextView.class);
    target.txresult = Utils.findRequiredViewAsType(source, R.id.tx_result, "field 'txresult'", TextView.class);
    target.btn_play = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btn_play'", ImageButton.class);
    target.ecgView = Utils.findRequiredViewAsType(source, R.id.id_ec, "field 'ecgView'", ECGView.class);
    target.speedhub = Utils.findRequiredViewAsType(source, R.id.tx_xindianhub, "field 'speedhub'", TextView.class);
    // One lookup serves both the btn_reup field and the reUp click binding, hence the combined
    // description used in the error text.
    view = Utils.findRequiredView(source, R.id.btn_reup, "field 'btn_reup' and method 'reUp'");
    target.btn_reup = Utils.castView(view, R.id.btn_reup, "field 'btn_reup'", Button.class);
    btnReupView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap starts reUp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XinDianResult target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imageViewhub1 = null;
    target.imageViewhub2 = null;
    target.imageViewhub3 = null;
    target.imageViewhub4 = null;
    target.xinlv1 = null;
    target.xinlv2 = null;
    target.xinlv3 = null;
    target.txresult = null;
    target.btn_play = null;
    target.ecgView = null;
    target.speedhub = null;
    target.btn_reup = null;

    // Removing the listener drops its reference to the activity along with the field references
    // cleared above.
    btnReupView.setOnClickListener(null);
    btnReupView = null;
  }
}
