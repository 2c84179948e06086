/*
 * Binds MyFamilyDoc_package's views and its score click for ButterKnife. The constructor resolves
 * thirteen views by id under a root view into the activity's fields, then routes clicks on the
 * score button to goScore. unbind nulls those same fields and removes the listener, and a second
 * call throws. The ids used here must exist in the layout the activity sets, or binding fails in
 * onCreate.
 */
package pelravex.com.huanzhe.module_familydoc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class MyFamilyDoc_package_ViewBinding implements Unbinder {
  private MyFamilyDoc_package target;

  private View btnScore;

  @UiThread
  public MyFamilyDoc_package_ViewBinding(MyFamilyDoc_package target) {
    // The decor view is used as the search root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFamilyDoc_package_ViewBinding(final MyFamilyDoc_package target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a mismatched view type throws, with the field name
    // included in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.package_list, "field 'listView'", ListView.class);
    target.packagesubname = Utils.findRequiredViewAsType(source, R.id.tx_package_subname, "field 'packagesubname'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.txusername = Utils.findRequiredViewAsType(source, R.id.tx_user_name, "field 'txusername'", TextView.class);
    target.txreleation = Utils.findRequiredViewAsType(source, R.id.tx_user_releation, "field 'txreleation'", TextView.class);
    target.txinfo = Utils.findRequiredViewAsType(source, R.id.tx_user_info, "field 'txinfo'", TextView.class);
    target.tx_docname = Utils.findRequiredViewAsType(source, R.id.tx_docname, "field 'tx_docname'", TextView.class);
    target.txpackage = Utils.findRequiredViewAsType(source, R.id.tx_package, "field 'txpackage'", TextView.class);
    target.txallpay = Utils.findRequiredViewAsType(source, R.id.tx_all_pay, "field 'txallpay'", TextView.class);
    target.txselfpay = Utils.findRequiredViewAsType(source, R.id.tx_self_pay, "field 'txselfpay'", TextView.class);
    target.txdate = Utils.findRequiredViewAsType(source, R.id.tx_use_date, "field 'txdate'", TextView.class);
    target.linsign = Utils.findRequiredViewAsType(source, R.id.lin_sign, "field 'linsign'", LinearLayout.class);
    // The score button has no field of its own in the activity; only its click is bound, and the
    // view is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_score, "method 'goScore'");
    btnScore = view;
    // The debouncing listener ignores clicks that follow too quickly, so a fast double tap opens
    // JudgeDoc only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goScore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFamilyDoc_package target = this.target;
    // A null target means bindings were already cleared, so calling unbind twice throws rather
    // than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no view references after unbind.
    target.titleBar = null;
    target.listView = null;
    target.packagesubname = null;
    target.avatar = null;
    target.txusername = null;
    target.txreleation = null;
    target.txinfo = null;
    target.tx_docname = null;
    target.txpackage = null;
    target.txallpay = null;
    target.txselfpay = null;
    target.txdate = null;
    target.linsign = null;

    // Clearing the listener breaks the button's link back to the activity held by the anonymous
    // listener.
    btnScore.setOnClickListener(null);
    btnScore = null;
  }
}
