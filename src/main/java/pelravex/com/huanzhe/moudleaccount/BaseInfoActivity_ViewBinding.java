/*
 * Connects BaseInfoActivity's fields and click handlers to views found in its layout, and later
 * undoes that connection through Butter Knife's Unbinder. The two-argument constructor looks up
 * each view by id under a root view, casts it and stores it in the activity. For four of those
 * views it also attaches a click listener that forwards to an activity method, and keeps those
 * views in fields so unbind can remove the listeners. Call unbind at most once after construction,
 * because a second call throws.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  private BaseInfoActivity target;

  /**
   * Each of these holds a view with a click listener so unbind can detach it; they stay set only
   * between construction and unbind.
   */
  private View view2131297623;
  private View view2131296787;
  private View view2131296770;
  private View view2131296525;

  @UiThread
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'headAvatar' and method 'setAvatar'");
    target.headAvatar = Utils.castView(view, R.id.profile_image, "field 'headAvatar'", CircleImageView.class);
    view2131297623 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAvatar();
      }
    });
    target.ednick = Utils.findRequiredViewAsType(source, R.id.ed_nick, "field 'ednick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ed_idcard, "field 'edIdcard' and method 'onViewClicked'");
    target.edIdcard = Utils.castView(view, R.id.ed_idcard, "field 'edIdcard'", TextView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The id-card and address views share onViewClicked, which gets the clicked view so it can
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_address, "field 'edAddress' and method 'onViewClicked'");
    target.edAddress = Utils.castView(view, R.id.ed_address, "field 'edAddress'", TextView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'sure'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoActivity target = this.target;
    // Because target is cleared before anything else, a second unbind fails here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.headAvatar = null;
    target.ednick = null;
    target.edIdcard = null;
    target.edAddress = null;
    target.btnSure = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view field is cleared.
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
  }
}
