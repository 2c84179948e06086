/*
 * Connects EbelterActivity's annotated fields to the views of its layout and routes taps on the
 * measure button to measure(). The constructors look up each required view by id, check its type,
 * and save the button so unbind can remove its listener. unbind clears every field it set and can
 * run only once.
 */
package pelravex.com.huanzhe.modulepinggu.ebelter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.widget.dashedcircularprogress.DashedCircularProgress;

public class EbelterActivity_ViewBinding implements Unbinder {
  private EbelterActivity target;

  private View btnMeasureView;

  @UiThread
  public EbelterActivity_ViewBinding(EbelterActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EbelterActivity_ViewBinding(final EbelterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.circularProgress = Utils.findRequiredViewAsType(source, R.id.simple, "field 'circularProgress'", DashedCircularProgress.class);
    target.txnum = Utils.findRequiredViewAsType(source, R.id.tx_num, "field 'txnum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_measure, "field 'btn' and method 'measure'");
    target.btn = Utils.castView(view, R.id.btn_measure, "field 'btn'", Button.class);
    btnMeasureView = view;
    // DebouncingOnClickListener drops a tap that comes right after another one, so a quick double
    // tap calls measure() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.measure();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EbelterActivity target = this.target;
    // A second call to unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.circularProgress = null;
    target.txnum = null;
    target.btn = null;
    target.progressBar = null;

    // Removing the listener releases its reference to target.
    btnMeasureView.setOnClickListener(null);
    btnMeasureView = null;
  }
}
