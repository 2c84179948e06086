/*
 * Looks up the fragment's WebView, progress bar, report area and title row in the view it is given
 * and assigns them to the fragment's fields. unbind clears all five fields and may run only once.
 * No click listeners are set by this binding.
 */
package pelravex.com.huanzhe.module_hnlgb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.xyjtech.laoganbu.R;

/**
 * Binds the views of SportsConvergenceFragment that its @BindView and @OnClick annotations name, as
 * ButterKnife's generated bindings do, and clears them again on unbind.
 */
public class SportsConvergenceFragment_ViewBinding implements Unbinder {
  private SportsConvergenceFragment target;

  /**
   * There is no one-argument form: the fragment passes the view tree it inflated, and that tree
   * must contain all five ids.
   */
  @UiThread
  public SportsConvergenceFragment_ViewBinding(final SportsConvergenceFragment target, View source) {
    this.target = target;

    target.myWeb = Utils.findRequiredViewAsType(source, R.id.webview, "field 'myWeb'", WebView.class);
    // Cast to MagicProgressBar, so the layout's progress view must be of that type, or the lookup
    // throws.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", MagicProgressBar.class);
    target.llreport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llreport'", LinearLayout.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsConvergenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared means any later unbind ends at the check above.
    this.target = null;

    target.myWeb = null;
    target.progressBar = null;
    target.llreport = null;
    target.tvTittle = null;
    target.llTittle = null;
  }
}
