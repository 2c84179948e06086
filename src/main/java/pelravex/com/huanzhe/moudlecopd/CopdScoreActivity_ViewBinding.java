/*
 * Wires CopdScoreActivity's annotated fields to views found under a root view and routes clicks on
 * the save button to save(); unbind reverses this. The one-argument constructor uses the activity
 * window's decor view as the root, so the layout must already be set, as onCreate does before
 * calling ButterKnife.bind.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class CopdScoreActivity_ViewBinding implements Unbinder {
  private CopdScoreActivity target;

  /**
   * The save button is kept so that unbind can detach its click listener.
   */
  private View view2131296515;

  @UiThread
  public CopdScoreActivity_ViewBinding(CopdScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopdScoreActivity_ViewBinding(final CopdScoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txscore = Utils.findRequiredViewAsType(source, R.id.tx_score, "field 'txscore'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.txresult = Utils.findRequiredViewAsType(source, R.id.tx_result, "field 'txresult'", TextView.class);
    target.sas = Utils.findRequiredViewAsType(source, R.id.lin_sas, "field 'sas'", LinearLayout.class);
    target.sds = Utils.findRequiredViewAsType(source, R.id.lin_sds, "field 'sds'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    view2131296515 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on a later
    // main-thread post, so a quick double tap calls save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CopdScoreActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txscore = null;
    target.listView = null;
    target.txresult = null;
    target.sas = null;
    target.sds = null;

    view2131296515.setOnClickListener(null);
    view2131296515 = null;
  }
}
