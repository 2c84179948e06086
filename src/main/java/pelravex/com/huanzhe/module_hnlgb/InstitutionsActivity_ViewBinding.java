/*
 * Connects InstitutionsActivity to its layout. titleBar is looked up and cast, and the rl_tcm_gong
 * view is stored as an ImageView whose clicks call onViewClicked(). unbind nulls both fields and
 * removes the click listener, which ends the binding's hold on the activity.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

/**
 * Binds the views of InstitutionsActivity that its @BindView and @OnClick annotations name, as
 * ButterKnife's generated bindings do, and clears them again on unbind.
 */
public class InstitutionsActivity_ViewBinding implements Unbinder {
  private InstitutionsActivity target;
  private View rlTcmGongView;

  @UiThread
  public InstitutionsActivity_ViewBinding(InstitutionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstitutionsActivity_ViewBinding(final InstitutionsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // The message names both the field and the method, so a missing id points at what needed it.
    // The raw view is kept in rlTcmGongView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_tcm_gong, "field 'rlTcmGong' and method 'onViewClicked'");
    target.rlTcmGong = Utils.castView(view, R.id.rl_tcm_gong, "field 'rlTcmGong'", ImageView.class);
    rlTcmGongView = view;
    // Repeat taps that land in the same frame run onViewClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstitutionsActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlTcmGong = null;

    rlTcmGongView.setOnClickListener(null);
    rlTcmGongView = null;
  }
}
