/*
 * Butter Knife binding for EntryShenghua that looks up its views and wires its single click
 * handler. The constructor fills the title bar, the view pager, four step images, three arrow
 * images and four step texts. It also routes clicks on ll_step3 to onViewClicked through a
 * debouncing listener. unbind nulls every bound field and removes that listener. Binding must
 * happen once per unbind, because a second unbind throws. Every lookup is a required one, so a
 * missing id or a wrong view type fails during construction.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class EntryShenghua_ViewBinding implements Unbinder {
  private EntryShenghua target;

  /**
   * Kept so unbind can detach the click listener from this view later.
   */
  private View llStep3;

  @UiThread
  public EntryShenghua_ViewBinding(EntryShenghua target) {
    // Searches the activity window's decor view, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryShenghua_ViewBinding(final EntryShenghua target, View source) {
    this.target = target;

    // Temporary reference for the clickable view, reused only for the ll_step3 lookup.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.slider, "field 'viewPager'", ViewPager.class);
    target.imgstep1 = Utils.findRequiredViewAsType(source, R.id.img_step1, "field 'imgstep1'", ImageView.class);
    target.imgstep2 = Utils.findRequiredViewAsType(source, R.id.img_step2, "field 'imgstep2'", ImageView.class);
    target.imgstep3 = Utils.findRequiredViewAsType(source, R.id.img_step3, "field 'imgstep3'", ImageView.class);
    target.imgstep4 = Utils.findRequiredViewAsType(source, R.id.img_step4, "field 'imgstep4'", ImageView.class);
    target.imgarrstep1 = Utils.findRequiredViewAsType(source, R.id.img_arr_step1, "field 'imgarrstep1'", ImageView.class);
    target.imgarrstep2 = Utils.findRequiredViewAsType(source, R.id.img_arr_step2, "field 'imgarrstep2'", ImageView.class);
    target.imgarrstep3 = Utils.findRequiredViewAsType(source, R.id.img_arr_step3, "field 'imgarrstep3'", ImageView.class);
    target.textstep1 = Utils.findRequiredViewAsType(source, R.id.text_step1, "field 'textstep1'", TextView.class);
    target.textstep2 = Utils.findRequiredViewAsType(source, R.id.text_step2, "field 'textstep2'", TextView.class);
    target.textstep3 = Utils.findRequiredViewAsType(source, R.id.text_step3, "field 'textstep3'", TextView.class);
    target.textstep4 = Utils.findRequiredViewAsType(source, R.id.text_step4, "field 'textstep4'", TextView.class);
    // The description string is used in the error message if ll_step3 is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ll_step3, "method 'onViewClicked'");
    llStep3 = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked is not fired twice by
    // a quick double tap.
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
    EntryShenghua target = this.target;
    // Clearing target first makes any later unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.imgstep1 = null;
    target.imgstep2 = null;
    target.imgstep3 = null;
    target.imgstep4 = null;
    target.imgarrstep1 = null;
    target.imgarrstep2 = null;
    target.imgarrstep3 = null;
    target.textstep1 = null;
    target.textstep2 = null;
    target.textstep3 = null;
    target.textstep4 = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    llStep3.setOnClickListener(null);
    llStep3 = null;
  }
}
