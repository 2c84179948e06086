/*
 * Finds the activity's title bar and recycler view in a view tree and writes them into its fields.
 * unbind nulls both fields and may run only once for each binding.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

/**
 * Binds the views of LgbHospitalsActivity that its @BindView and @OnClick annotations name, as
 * ButterKnife's generated bindings do, and clears them again on unbind.
 */
public class LgbHospitalsActivity_ViewBinding implements Unbinder {
  private LgbHospitalsActivity target;

  @UiThread
  public LgbHospitalsActivity_ViewBinding(LgbHospitalsActivity target) {
    // Searches the whole window's decor view, so the activity must have set its content view
    // first, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LgbHospitalsActivity_ViewBinding(final LgbHospitalsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgbHospitalsActivity target = this.target;
    // target is taken and then nulled before the fields are cleared, so a second call ends here
    // with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
