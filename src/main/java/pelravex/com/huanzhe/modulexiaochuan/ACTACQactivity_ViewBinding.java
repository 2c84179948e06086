/*
 * Links ACTACQactivity's title bar, score and result texts and list to their layout ids, and
 * routes taps on btn_save to save() through a debouncing listener. Construction must happen before
 * those fields are used; unbind clears them and the listener, and may run only once.
 */
package pelravex.com.huanzhe.modulexiaochuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class ACTACQactivity_ViewBinding implements Unbinder {
  private ACTACQactivity target;

  private View btnSave;

  @UiThread
  public ACTACQactivity_ViewBinding(ACTACQactivity target) {
    // The decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ACTACQactivity_ViewBinding(final ACTACQactivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txscore = Utils.findRequiredViewAsType(source, R.id.tx_score, "field 'txscore'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.txresult = Utils.findRequiredViewAsType(source, R.id.tx_result, "field 'txresult'", TextView.class);
    // The save button has no field in the activity, so it is kept here for unbind to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    btnSave = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // double tap starts one save.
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
    ACTACQactivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txscore = null;
    target.listView = null;
    target.txresult = null;

    // Detaching the listener drops its reference to the activity held through target.
    btnSave.setOnClickListener(null);
    btnSave = null;
  }
}
