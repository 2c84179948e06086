/*
 * Binds the views of an AsthmaTestResult screen. The constructors look up five required views by
 * resource id under a source view and store them in the target's fields, and unbind clears those
 * fields again. The binding holds the target only until unbind, which can succeed once.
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

public class AsthmaTestResult_ViewBinding implements Unbinder {
  private AsthmaTestResult target;

  @UiThread
  public AsthmaTestResult_ViewBinding(AsthmaTestResult target) {
    // The activity's decor view is the search root, so the layout holding these ids must already
    // be set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaTestResult_ViewBinding(AsthmaTestResult target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txscore = Utils.findRequiredViewAsType(source, R.id.tx_asthma_score, "field 'txscore'", TextView.class);
    target.txdes = Utils.findRequiredViewAsType(source, R.id.tx_asthma_des, "field 'txdes'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.img_score_type, "field 'type'", ImageView.class);
    target.txresult = Utils.findRequiredViewAsType(source, R.id.tx_des, "field 'txresult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsthmaTestResult target = this.target;
    // Taking and nulling the stored target first makes a second unbind throw here rather than
    // clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txscore = null;
    target.txdes = null;
    target.type = null;
    target.txresult = null;
  }
}
