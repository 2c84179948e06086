/*
 * Connects PatientAddressActivity to its layout. The constructor looks up fourteen views by id and
 * writes them into the activity's fields, then attaches click listeners to nine views, each
 * calling the matching activity method. The listener views are kept in clickViews so unbind can
 * detach them and null every field; after that, the binding can't be used again.
 */
package pelravex.com.huanzhe.modulechat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

/**
 * Binds the views and clicks of PatientAddressActivity that its @BindView and @OnClick
 * annotations name, as ButterKnife's generated bindings do, and clears them again on unbind.
 */
public class PatientAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private PatientAddressActivity target;
  /**
   * The nine views that got listeners, kept only so unbind can detach them.
   */
  private View[] clickViews;

  @UiThread
  public PatientAddressActivity_ViewBinding(PatientAddressActivity target) {
    // For an activity, the whole window is searched, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientAddressActivity_ViewBinding(final PatientAddressActivity target, View source) {
    this.target = target;
    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has another type, so a renamed id stops the screen from opening rather than leaving
    // a null field.
    target.address_listview = Utils.findRequiredViewAsType(source, R.id.address_listview, "field 'address_listview'", ListView.class);
    target.address_check = Utils.findRequiredViewAsType(source, R.id.address_check, "field 'address_check'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.lin_sheng = Utils.findRequiredViewAsType(source, R.id.lin_sheng, "field 'lin_sheng'", LinearLayout.class);
    target.lin_shi = Utils.findRequiredViewAsType(source, R.id.lin_shi, "field 'lin_shi'", LinearLayout.class);
    target.lin_xian = Utils.findRequiredViewAsType(source, R.id.lin_xian, "field 'lin_xian'", LinearLayout.class);
    target.lin_xiang = Utils.findRequiredViewAsType(source, R.id.lin_xiang, "field 'lin_xiang'", LinearLayout.class);
    target.lin_cun = Utils.findRequiredViewAsType(source, R.id.lin_cun, "field 'lin_cun'", LinearLayout.class);
    target.sheng_tx = Utils.findRequiredViewAsType(source, R.id.sheng_tx, "field 'sheng_tx'", TextView.class);
    target.shi_tx = Utils.findRequiredViewAsType(source, R.id.shi_tx, "field 'shi_tx'", TextView.class);
    target.xian_tx = Utils.findRequiredViewAsType(source, R.id.xian_tx, "field 'xian_tx'", TextView.class);
    target.xiang_tx = Utils.findRequiredViewAsType(source, R.id.xiang_tx, "field 'xiang_tx'", TextView.class);
    target.cun_tx = Utils.findRequiredViewAsType(source, R.id.cun_tx, "field 'cun_tx'", TextView.class);
    // The field tv_titlr is bound to the id listiview_title; the names differ, so renaming either
    // one means checking the other too.
    target.tv_titlr = Utils.findRequiredViewAsType(source, R.id.listiview_title, "field 'tv_titlr'", TextView.class);
    // The size must equal the number of click bindings below, because unbind calls a method on
    // every entry and a null one would fail there.
    clickViews = new View[9];
    clickViews[0] = Utils.findRequiredView(source, R.id.address_check_save, "method 'save'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap calls save once.
    clickViews[0].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    clickViews[1] = Utils.findRequiredView(source, R.id.address_check_sure, "method 'sure'");
    clickViews[1].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    clickViews[2] = Utils.findRequiredView(source, R.id.address_check_cancle, "method 'cancle'");
    clickViews[2].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    clickViews[3] = Utils.findRequiredView(source, R.id.address_nocheck, "method 'hideAddressPanel'");
    clickViews[3].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideAddressPanel();
      }
    });
    clickViews[4] = Utils.findRequiredView(source, R.id.title_sheng, "method 'sheng'");
    clickViews[4].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sheng();
      }
    });
    clickViews[5] = Utils.findRequiredView(source, R.id.title_shi, "method 'shi'");
    clickViews[5].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shi();
      }
    });
    clickViews[6] = Utils.findRequiredView(source, R.id.title_xianqu, "method 'xian'");
    clickViews[6].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xian();
      }
    });
    clickViews[7] = Utils.findRequiredView(source, R.id.title_xiang, "method 'xiang'");
    clickViews[7].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xiang();
      }
    });
    clickViews[8] = Utils.findRequiredView(source, R.id.title_cun, "method 'cun'");
    clickViews[8].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cun();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientAddressActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.address_listview = null;
    target.address_check = null;
    target.titleBar = null;
    target.lin_sheng = null;
    target.lin_shi = null;
    target.lin_xian = null;
    target.lin_xiang = null;
    target.lin_cun = null;
    target.sheng_tx = null;
    target.shi_tx = null;
    target.xian_tx = null;
    target.xiang_tx = null;
    target.cun_tx = null;
    target.tv_titlr = null;
    // The listeners are removed so these views no longer call into the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Cleared along with target, so the binding holds no views after unbind.
    clickViews = null;
  }
}
