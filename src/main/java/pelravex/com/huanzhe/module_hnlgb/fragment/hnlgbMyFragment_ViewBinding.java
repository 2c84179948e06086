/*
 * Wires the profile fragment's views to its fields and sends the clicks of twelve views to the
 * single onViewClicked handler, which tells them apart by the view it receives. Each clickable
 * view is also kept in a field of this binding so that unbind can remove its listener. unbind
 * nulls the fragment's fields, then detaches and drops these references, and may run only once.
 */
package pelravex.com.huanzhe.module_hnlgb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xyjtech.laoganbu.R;

/**
 * Binds the views of hnlgbMyFragment that its @BindView and @OnClick annotations name, as
 * ButterKnife's generated bindings do, and clears them again on unbind.
 */
public class hnlgbMyFragment_ViewBinding implements Unbinder {
  private hnlgbMyFragment target;
  /**
   * Each field holds a clickable view for the binding itself: the fragment's fields are nulled on
   * unbind, and three of these views have no fragment field at all.
   */
  private View linPersonView;
  private View linScanCodeView;
  private View linScanDingdanView;
  private View linScanFavView;
  private View linScanJifenView;
  private View linScanYijianView;
  private View linScanBaogaoView;
  private View linScanSettingView;
  private View btZitiView;
  private View btnLogoutView;
  private View linOnlineMallView;
  private View linManagementView;

  @UiThread
  public hnlgbMyFragment_ViewBinding(final hnlgbMyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, across its lookup, cast, storage and listener.
    View view;
    target.tvNumtongbu = Utils.findRequiredViewAsType(source, R.id.tv_numtongbu, "field 'tvNumtongbu'", TextView.class);
    // findRequiredView throws when the id is missing, with the field and method in its message, so
    // a layout without lin_person fails at bind time.
    view = Utils.findRequiredView(source, R.id.lin_person, "field 'linPerson' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws if it is not.
    target.linPerson = Utils.castView(view, R.id.lin_person, "field 'linPerson'", LinearLayout.class);
    linPersonView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the clicked view, so the handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scan_code, "field 'linScanCode' and method 'onViewClicked'");
    target.linScanCode = Utils.castView(view, R.id.lin_scan_code, "field 'linScanCode'", LinearLayout.class);
    linScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scan_dingdan, "field 'linScanDingdan' and method 'onViewClicked'");
    target.linScanDingdan = Utils.castView(view, R.id.lin_scan_dingdan, "field 'linScanDingdan'", LinearLayout.class);
    linScanDingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scan_fav, "field 'linScanFav' and method 'onViewClicked'");
    target.linScanFav = Utils.castView(view, R.id.lin_scan_fav, "field 'linScanFav'", LinearLayout.class);
    linScanFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scan_jifen, "field 'linScanJifen' and method 'onViewClicked'");
    target.linScanJifen = Utils.castView(view, R.id.lin_scan_jifen, "field 'linScanJifen'", LinearLayout.class);
    linScanJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scan_yijian, "field 'linScanYijian' and method 'onViewClicked'");
    target.linScanYijian = Utils.castView(view, R.id.lin_scan_yijian, "field 'linScanYijian'", LinearLayout.class);
    linScanYijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scan_baogao, "field 'linScanBaogao' and method 'onViewClicked'");
    target.linScanBaogao = Utils.castView(view, R.id.lin_scan_baogao, "field 'linScanBaogao'", LinearLayout.class);
    linScanBaogaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scan_setting, "field 'linScanSetting' and method 'onViewClicked'");
    target.linScanSetting = Utils.castView(view, R.id.lin_scan_setting, "field 'linScanSetting'", LinearLayout.class);
    linScanSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only bound, not clickable, so they get no listener and no reference kept
    // here.
    target.imgAvator = Utils.findRequiredViewAsType(source, R.id.img_avator, "field 'imgAvator'", RoundedImageView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txDoc = Utils.findRequiredViewAsType(source, R.id.tx_doc, "field 'txDoc'", TextView.class);
    target.txversion = Utils.findRequiredViewAsType(source, R.id.tx_version, "field 'txversion'", TextView.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    // The switch gets no listener here; only the bt_ziti button reports clicks.
    target.swithZiti = Utils.findRequiredViewAsType(source, R.id.swith_ziti, "field 'swithZiti'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.bt_ziti, "field 'btZiti' and method 'onViewClicked'");
    // Cast to Button, so the layout must put a Button or a subclass at bt_ziti.
    target.btZiti = Utils.castView(view, R.id.bt_ziti, "field 'btZiti'", Button.class);
    btZitiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout, mall and management views have no fragment field, which is why the message names
    // only the method; only this binding holds them.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_online_mall, "method 'onViewClicked'");
    linOnlineMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the twelve listeners. Any clickable view added here also needs a field above and
    // a detach line in unbind.
    view = Utils.findRequiredView(source, R.id.lin_management, "method 'onViewClicked'");
    linManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    hnlgbMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into the exception above, instead of a
    // NullPointerException on the already-cleared view fields.
    this.target = null;

    // Clears the fragment's fields so it holds no views once its view is gone; the three views
    // without a field have nothing to clear.
    target.tvNumtongbu = null;
    target.linPerson = null;
    target.linScanCode = null;
    target.linScanDingdan = null;
    target.linScanFav = null;
    target.linScanJifen = null;
    target.linScanYijian = null;
    target.linScanBaogao = null;
    target.linScanSetting = null;
    target.imgAvator = null;
    target.txName = null;
    target.txDoc = null;
    target.txversion = null;
    target.llNew = null;
    target.swithZiti = null;
    target.btZiti = null;

    // Detaching each listener removes the view's path back to the fragment through the anonymous
    // listener; then the binding drops the view itself.
    linPersonView.setOnClickListener(null);
    linPersonView = null;
    linScanCodeView.setOnClickListener(null);
    linScanCodeView = null;
    linScanDingdanView.setOnClickListener(null);
    linScanDingdanView = null;
    linScanFavView.setOnClickListener(null);
    linScanFavView = null;
    linScanJifenView.setOnClickListener(null);
    linScanJifenView = null;
    linScanYijianView.setOnClickListener(null);
    linScanYijianView = null;
    linScanBaogaoView.setOnClickListener(null);
    linScanBaogaoView = null;
    linScanSettingView.setOnClickListener(null);
    linScanSettingView = null;
    btZitiView.setOnClickListener(null);
    btZitiView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    linOnlineMallView.setOnClickListener(null);
    linOnlineMallView = null;
    // Every view stored in the constructor is detached here; one left out would keep its listener,
    // and the fragment with it.
    linManagementView.setOnClickListener(null);
    linManagementView = null;
  }
}
