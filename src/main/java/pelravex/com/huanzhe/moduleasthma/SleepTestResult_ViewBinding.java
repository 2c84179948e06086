/*
 * ButterKnife binder for the result screen: the constructor looks up each annotated view by id
 * under a root view and stores it in the activity's fields, and unbind() clears them again.
 */
package pelravex.com.huanzhe.moduleasthma;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class SleepTestResult_ViewBinding implements Unbinder {
  private SleepTestResult target;

  @UiThread
  public SleepTestResult_ViewBinding(SleepTestResult target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // ButterKnife.bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepTestResult_ViewBinding(SleepTestResult target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.txtotal = Utils.findRequiredViewAsType(source, R.id.tx_total, "field 'txtotal'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txscore = Utils.findRequiredViewAsType(source, R.id.tx_asthma_score, "field 'txscore'", TextView.class);
    target.txdes = Utils.findRequiredViewAsType(source, R.id.tx_asthma_des, "field 'txdes'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.img_score_type, "field 'type'", ImageView.class);
    target.txresult = Utils.findRequiredViewAsType(source, R.id.tx_des, "field 'txresult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepTestResult target = this.target;
    // A second unbind is rejected; target is cleared first so the binder keeps no reference to the
    // activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtotal = null;
    target.titleBar = null;
    target.txscore = null;
    target.txdes = null;
    target.type = null;
    target.txresult = null;
  }
}
