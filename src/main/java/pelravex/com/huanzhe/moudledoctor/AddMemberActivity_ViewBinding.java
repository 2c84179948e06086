/*
 * Looks up the views of an AddMemberActivity under one root view and stores ten of them in its
 * fields. It also sends clicks on eleven views to its handler methods through debouncing
 * listeners. Each clickable view is kept in a private field so that unbind can detach its listener
 * later. unbind also clears the target and nulls all ten bound fields. The binding is created
 * once, on the UI thread, after the layout exists, and it can be unbound only once because a
 * second call throws.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddMemberActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The null check in unbind relies on this to reject a repeated call.
   */
  private AddMemberActivity target;

  /**
   * Keeps the family_id_num_edit view so its listener can be removed on unbind. Each view field
   * below does the same for its own clickable view.
   */
  private View view2131689838;

  private View view2131689598;

  private View view2131689846;

  private View view2131689608;

  private View view2131689849;

  private View view2131689625;

  private View view2131689612;

  private View view2131689611;

  private View view2131689615;

  private View view2131689609;

  private View view2131689585;

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    // Roots every lookup at the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    // Any failed lookup below throws IllegalStateException that quotes its description string. The
    // target is still left partly filled in that case.
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // family_relation_edit is bound as a TextView. Any view of another type makes this lookup
    // throw.
    target.family_relation_Tx = Utils.findRequiredViewAsType(source, R.id.family_relation_edit, "field 'family_relation_Tx'", TextView.class);
    target.family_relation_check = Utils.findRequiredViewAsType(source, R.id.family_relation_check, "field 'family_relation_check'", LinearLayout.class);
    target.family_name_edit = Utils.findRequiredViewAsType(source, R.id.family_name_edit, "field 'family_name_edit'", EditText.class);
    // Fetched as a plain View because the same view fills family_id_num_edit and also receives the
    // inputIdcard listener. castView then checks its type.
    view = Utils.findRequiredView(source, R.id.family_id_num_edit, "field 'family_id_num_edit' and method 'inputIdcard'");
    target.family_id_num_edit = Utils.castView(view, R.id.family_id_num_edit, "field 'family_id_num_edit'", TextView.class);
    view2131689838 = view;
    // A tap that lands before the main thread has run the re-enable task queued by the previous
    // tap is dropped. A fast double tap therefore calls inputIdcard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputIdcard();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.famile_relation_listview = Utils.findRequiredViewAsType(source, R.id.famile_relation_listview, "field 'famile_relation_listview'", ListView.class);
    // profile_image must be a CircleImageView, or the cast step throws.
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'headAvatar' and method 'setAvatar'");
    target.headAvatar = Utils.castView(view, R.id.profile_image, "field 'headAvatar'", CircleImageView.class);
    view2131689598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.family_birth, "field 'txbirth' and method 'setBirth'");
    target.txbirth = Utils.castView(view, R.id.family_birth, "field 'txbirth'", TextView.class);
    view2131689846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBirth();
      }
    });
    view = Utils.findRequiredView(source, R.id.family_sex, "field 'txsex' and method 'setSex'");
    target.txsex = Utils.castView(view, R.id.family_sex, "field 'txsex'", TextView.class);
    view2131689608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSex();
      }
    });
    // From here on, each view is bound only for its click. No target field holds it, so the stored
    // view field is the only reference unbind has.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'goScan'");
    view2131689849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.family_cancle, "method 'cancle'");
    view2131689625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.family_sure, "method 'sure'");
    view2131689612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_help1, "method 'hide'");
    view2131689611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide();
      }
    });
    view = Utils.findRequiredView(source, R.id.family_relation, "method 'relation'");
    view2131689615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relation();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'back'");
    view2131689609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // btn_save is the last view bound. Its listener calls save.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    view2131689585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the binding can be marked as used before its fields are cleared.
    AddMemberActivity target = this.target;
    // Reached on a second unbind, after this.target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping these views alive after unbind.
    target.titleBar = null;
    target.family_relation_Tx = null;
    target.family_relation_check = null;
    target.family_name_edit = null;
    target.family_id_num_edit = null;
    target.et_phone = null;
    target.famile_relation_listview = null;
    target.headAvatar = null;
    target.txbirth = null;
    target.txsex = null;

    // Each anonymous listener holds the target. Detaching it, and then nulling the field, leaves
    // no reference between this binding, the view and the activity.
    view2131689838.setOnClickListener(null);
    view2131689838 = null;
    view2131689598.setOnClickListener(null);
    view2131689598 = null;
    view2131689846.setOnClickListener(null);
    view2131689846 = null;
    view2131689608.setOnClickListener(null);
    view2131689608 = null;
    view2131689849.setOnClickListener(null);
    view2131689849 = null;
    view2131689625.setOnClickListener(null);
    view2131689625 = null;
    view2131689612.setOnClickListener(null);
    view2131689612 = null;
    view2131689611.setOnClickListener(null);
    view2131689611 = null;
    view2131689615.setOnClickListener(null);
    view2131689615 = null;
    view2131689609.setOnClickListener(null);
    view2131689609 = null;
    view2131689585.setOnClickListener(null);
    view2131689585 = null;
  }
}
