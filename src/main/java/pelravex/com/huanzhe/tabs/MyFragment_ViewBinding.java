/*
 * Connects MyFragment to its inflated layout. It stores six views in the fragment's fields and
 * attaches click listeners to twelve rows, each calling the matching handler method. lin_scan_code
 * and lin_scan_find act as both fields and click targets. Every clickable view is also kept in a
 * field of this class, so that unbind can detach its listener after it has cleared the fragment's
 * fields.
 */
package pelravex.com.huanzhe.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xyjtech.laoganbu.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * These references exist only so that unbind can reach the clickable views; the fragment does
   * not hold most of them.
   */
  private View linScanCodeView;
  private View linScanFindView;
  private View linScanSettingView;
  private View linDocTimeView;
  private View linDocTaskView;
  private View linScanFavView;
  private View linHomeView;
  private View linMyDeviceView;
  private View linPersonView;
  private View linJiayiView;
  private View linFamilydocView;
  private View linShopView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.avator = Utils.findRequiredViewAsType(source, R.id.img_avator, "field 'avator'", RoundedImageView.class);
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", TextView.class);
    target.doc = Utils.findRequiredViewAsType(source, R.id.lin_doc, "field 'doc'", LinearLayout.class);
    // A single lookup serves both the field and the listener. The description names both, so a
    // missing id reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.lin_scan_code, "field 'lin_scan_code' and method 'scancode'");
    target.lin_scan_code = Utils.castView(view, R.id.lin_scan_code, "field 'lin_scan_code'", LinearLayout.class);
    linScanCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scancode();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scan_find, "field 'lin_scan_find' and method 'scanfind'");
    target.lin_scan_find = Utils.castView(view, R.id.lin_scan_find, "field 'lin_scan_find'", LinearLayout.class);
    linScanFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanfind();
      }
    });
    target.txdoc = Utils.findRequiredViewAsType(source, R.id.tx_doc, "field 'txdoc'", TextView.class);
    // Rows that are bound only for clicks are looked up by id and never assigned to a fragment
    // field.
    view = Utils.findRequiredView(source, R.id.lin_scan_setting, "method 'doset'");
    linScanSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doset();
      }
    });
    // The time row is wired like the others, so tapping it reaches the fragment's doctime handler.
    view = Utils.findRequiredView(source, R.id.lin_doc_time, "method 'doctime'");
    linDocTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doctime();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_doc_task, "method 'doctask'");
    linDocTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doctask();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scan_fav, "method 'mufav'");
    linScanFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mufav();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_home, "method 'family'");
    linHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.family();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my_device, "method 'my_device'");
    linMyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_device();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_person, "method 'person'");
    linPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.person();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_jiayi, "method 'jiayi'");
    linJiayiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiayi();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_familydoc, "method 'familydoc'");
    linFamilydocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.familydoc();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_shop, "method 'goshop'");
    linShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goshop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind call throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a later call is detected by the null check above.
    this.target = null;

    target.avator = null;
    target.tx_name = null;
    target.doc = null;
    target.lin_scan_code = null;
    target.lin_scan_find = null;
    target.txdoc = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the fragment. The view field is then nulled so this binding no longer holds the
    // layout.
    linScanCodeView.setOnClickListener(null);
    linScanCodeView = null;
    linScanFindView.setOnClickListener(null);
    linScanFindView = null;
    linScanSettingView.setOnClickListener(null);
    linScanSettingView = null;
    linDocTimeView.setOnClickListener(null);
    linDocTimeView = null;
    linDocTaskView.setOnClickListener(null);
    linDocTaskView = null;
    linScanFavView.setOnClickListener(null);
    linScanFavView = null;
    linHomeView.setOnClickListener(null);
    linHomeView = null;
    linMyDeviceView.setOnClickListener(null);
    linMyDeviceView = null;
    linPersonView.setOnClickListener(null);
    linPersonView = null;
    linJiayiView.setOnClickListener(null);
    linJiayiView = null;
    linFamilydocView.setOnClickListener(null);
    linFamilydocView = null;
    linShopView.setOnClickListener(null);
    linShopView = null;
  }
}
