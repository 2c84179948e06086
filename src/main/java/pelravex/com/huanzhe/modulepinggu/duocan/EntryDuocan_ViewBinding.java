/*
 * Wires EntryDuocan's views by id and attaches click handlers to three buttons. btn_xindian calls
 * saveXindian, btn_testxueya calls btn_xueya and btn_testxueyang calls btn_xueyang. Those three
 * views are kept in fields so unbind can detach their listeners after nulling every bound field.
 */
package pelravex.com.huanzhe.modulepinggu.duocan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import me.itangqi.waveloadingview.WaveLoadingView;

import pelravex.com.huanzhe.modulepinggu.xindian.widgets.ECGView;

public class EntryDuocan_ViewBinding implements Unbinder {
  private EntryDuocan target;

  /**
   * Holds the btn_xindian view so unbind can remove its click listener.
   */
  private View view2131296533;

  /**
   * Holds the btn_testxueya view so unbind can remove its click listener.
   */
  private View view2131296527;

  /**
   * Holds the btn_testxueyang view so unbind can remove its click listener.
   */
  private View view2131296528;

  @UiThread
  public EntryDuocan_ViewBinding(EntryDuocan target) {
    // Uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryDuocan_ViewBinding(final EntryDuocan target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // The view is looked up untyped first, then cast, so the same View can be stored and given a
    // listener. The message names both the field and the method for the failure text.
    view = Utils.findRequiredView(source, R.id.btn_xindian, "field 'btn_xindian' and method 'saveXindian'");
    target.btn_xindian = Utils.castView(view, R.id.btn_xindian, "field 'btn_xindian'", Button.class);
    view2131296533 = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // being handled, so a fast double tap calls saveXindian once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveXindian();
      }
    });
    target.tx_xindiantesthub = Utils.findRequiredViewAsType(source, R.id.tx_xindian_test_hub, "field 'tx_xindiantesthub'", TextView.class);
    target.ecgView = Utils.findRequiredViewAsType(source, R.id.id_ec, "field 'ecgView'", ECGView.class);
    target.xindianhub = Utils.findRequiredViewAsType(source, R.id.tx_xindianhub, "field 'xindianhub'", TextView.class);
    target.linxindianre = Utils.findRequiredViewAsType(source, R.id.lin_xindian_re, "field 'linxindianre'", LinearLayout.class);
    target.tx_xindianre = Utils.findRequiredViewAsType(source, R.id.tx_xindian_re, "field 'tx_xindianre'", TextView.class);
    // The layout id btn_testxueya binds to the field btn_xueya and calls the method of the same
    // name.
    view = Utils.findRequiredView(source, R.id.btn_testxueya, "field 'btn_xueya' and method 'btn_xueya'");
    target.btn_xueya = Utils.castView(view, R.id.btn_testxueya, "field 'btn_xueya'", Button.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_xueya();
      }
    });
    target.txhigh = Utils.findRequiredViewAsType(source, R.id.tx_xueya_high, "field 'txhigh'", TextView.class);
    target.txlow = Utils.findRequiredViewAsType(source, R.id.tx_xueya_low, "field 'txlow'", TextView.class);
    target.txxinlv = Utils.findRequiredViewAsType(source, R.id.tx_xueya_xinlv, "field 'txxinlv'", TextView.class);
    target.txres = Utils.findRequiredViewAsType(source, R.id.tx_xueya_res, "field 'txres'", TextView.class);
    // imghub1 to imghub6 map in order to img_type_1 to img_type_6.
    target.imghub1 = Utils.findRequiredViewAsType(source, R.id.img_type_1, "field 'imghub1'", ImageView.class);
    target.imghub2 = Utils.findRequiredViewAsType(source, R.id.img_type_2, "field 'imghub2'", ImageView.class);
    target.imghub3 = Utils.findRequiredViewAsType(source, R.id.img_type_3, "field 'imghub3'", ImageView.class);
    target.imghub4 = Utils.findRequiredViewAsType(source, R.id.img_type_4, "field 'imghub4'", ImageView.class);
    target.imghub5 = Utils.findRequiredViewAsType(source, R.id.img_type_5, "field 'imghub5'", ImageView.class);
    target.imghub6 = Utils.findRequiredViewAsType(source, R.id.img_type_6, "field 'imghub6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_testxueyang, "field 'btn_xueyang' and method 'btn_xueyang'");
    target.btn_xueyang = Utils.castView(view, R.id.btn_testxueyang, "field 'btn_xueyang'", Button.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_xueyang();
      }
    });
    target.wavexueyang = Utils.findRequiredViewAsType(source, R.id.wave_xueyang, "field 'wavexueyang'", WaveLoadingView.class);
    target.wavexinlv = Utils.findRequiredViewAsType(source, R.id.wave_xinlv, "field 'wavexinlv'", WaveLoadingView.class);
    target.lin_up_xueyang = Utils.findRequiredViewAsType(source, R.id.lin_upload_xueyang, "field 'lin_up_xueyang'", LinearLayout.class);
    target.lin_draw_xueyang = Utils.findRequiredViewAsType(source, R.id.lin_draw_xueyang, "field 'lin_draw_xueyang'", LinearLayout.class);
    target.txxueyang = Utils.findRequiredViewAsType(source, R.id.tx_xueyang, "field 'txxueyang'", TextView.class);
    target.txxueyangxinlv = Utils.findRequiredViewAsType(source, R.id.tx_xueyang_xinlv, "field 'txxueyangxinlv'", TextView.class);
    target.tx_xueyang_res = Utils.findRequiredViewAsType(source, R.id.tx_xueyang_res, "field 'tx_xueyang_res'", TextView.class);
    target.txtiwen = Utils.findRequiredViewAsType(source, R.id.tx_tiwen, "field 'txtiwen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryDuocan target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btn_xindian = null;
    target.tx_xindiantesthub = null;
    target.ecgView = null;
    target.xindianhub = null;
    target.linxindianre = null;
    target.tx_xindianre = null;
    target.btn_xueya = null;
    target.txhigh = null;
    target.txlow = null;
    target.txxinlv = null;
    target.txres = null;
    target.imghub1 = null;
    target.imghub2 = null;
    target.imghub3 = null;
    target.imghub4 = null;
    target.imghub5 = null;
    target.imghub6 = null;
    target.btn_xueyang = null;
    target.wavexueyang = null;
    target.wavexinlv = null;
    target.lin_up_xueyang = null;
    target.lin_draw_xueyang = null;
    target.txxueyang = null;
    target.txxueyangxinlv = null;
    target.tx_xueyang_res = null;
    target.txtiwen = null;

    // The listeners are removed so the buttons can no longer call into the cleared target, and
    // then the stored views are released.
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
  }
}
