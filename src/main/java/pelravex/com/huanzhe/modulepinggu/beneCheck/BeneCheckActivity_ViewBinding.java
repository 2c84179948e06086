/*
 * Connects the annotated view fields of BeneCheckActivity to the views of its layout and releases
 * them again. The one-argument constructor binds against the activity window's decor view, so it
 * needs the content view to be set already; the two-argument form binds against any given root
 * view. Each field is looked up by id with findRequiredViewAsType, which throws an exception
 * naming the field when a view is absent or of another type. unbind clears the target reference
 * and then every bound field.
 */
package pelravex.com.huanzhe.modulepinggu.beneCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BeneCheckActivity_ViewBinding implements Unbinder {
  private BeneCheckActivity target;

  @UiThread
  public BeneCheckActivity_ViewBinding(BeneCheckActivity target) {
    // Delegates with the decor view as the root, which holds the layout set through
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeneCheckActivity_ViewBinding(BeneCheckActivity target, View source) {
    this.target = target;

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
    target.piliang = Utils.findRequiredViewAsType(source, R.id.lin_piliang, "field 'piliang'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.piliang_avatar, "field 'avatar'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.piliang_nick, "field 'nick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeneCheckActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.piliang = null;
    target.avatar = null;
    target.nick = null;
  }
}
