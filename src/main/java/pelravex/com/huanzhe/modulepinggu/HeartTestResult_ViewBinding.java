/*
 * Connects HeartTestResult's annotated fields and its back handler to views in its layout, and
 * undoes that on unbind; ButterKnife.bind in the activity reaches this class by its name.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class HeartTestResult_ViewBinding implements Unbinder {
  private HeartTestResult target;

  private View viewBtnBack;

  @UiThread
  public HeartTestResult_ViewBinding(HeartTestResult target) {
    // For an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartTestResult_ViewBinding(final HeartTestResult target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or belongs to a view of another type, and the error
    // message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txresult = Utils.findRequiredViewAsType(source, R.id.tx_result, "field 'txresult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartTestResult target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txresult = null;

    // Removing the listener stops the view from referencing the activity after unbind.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
