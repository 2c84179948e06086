/*
 * Binds thirteen views of the target's layout to the target's fields by resource id, and clears
 * them again. One constructor finds the views under a given root view. The other uses the target's
 * window decor view as that root. The binding holds the target until unbind nulls every field and
 * the reference itself, so unbind can succeed only once.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class EntryXuetang_ViewBinding implements Unbinder {
  private EntryXuetang target;

  @UiThread
  public EntryXuetang_ViewBinding(EntryXuetang target) {
    // The decor view is the window's root, so every view in the content layout sits under it; the
    // content must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryXuetang_ViewBinding(EntryXuetang target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error. Note that the id slider fills viewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.slider, "field 'viewPager'", ViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryXuetang target = this.target;
    // A second call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the views, so they are not held through
    // the target after unbinding.
    target.viewPager = null;
    target.titleBar = null;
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
  }
}
