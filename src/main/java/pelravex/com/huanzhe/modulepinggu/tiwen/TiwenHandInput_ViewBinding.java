/*
 * Wires TiwenHandInput's views and click handlers, and undoes that wiring. The constructor finds
 * the time text, the temperature field and the title bar by id and stores them on the activity,
 * then attaches debounced click listeners that call gosave for the save button and cTime for the
 * time row. unbind clears those fields, detaches both listeners and can succeed only once.
 */
package pelravex.com.huanzhe.modulepinggu.tiwen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class TiwenHandInput_ViewBinding implements Unbinder {
  private TiwenHandInput target;

  /**
   * Kept so unbind can detach the listener from the save button.
   */
  private View view2131820830;

  /**
   * Kept so unbind can detach the listener from the time row.
   */
  private View view2131820828;

  @UiThread
  public TiwenHandInput_ViewBinding(TiwenHandInput target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiwenHandInput_ViewBinding(final TiwenHandInput target, View source) {
    this.target = target;

    View view;
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.ed_tiwen = Utils.findRequiredViewAsType(source, R.id.ed_tiwen, "field 'ed_tiwen'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'gosave'");
    view2131820830 = view;
    // Debouncing ignores further clicks until the first one has been handled, so a quick double
    // tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gosave();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_time, "method 'cTime'");
    view2131820828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TiwenHandInput target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.ed_tiwen = null;
    target.titleBar = null;

    // Removing the listeners drops their references to the activity along with the cleared fields.
    view2131820830.setOnClickListener(null);
    view2131820830 = null;
    view2131820828.setOnClickListener(null);
    view2131820828 = null;
  }
}
