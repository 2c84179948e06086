/*
 * Connects AddSickActivity's title bar, photo grid and description field to its layout, and routes
 * the upload button to upLoad. The constructor resolves each id under the given root, which
 * defaults to the window's decor view, using required lookups, so a missing or wrongly typed view
 * throws at bind time. unbind nulls the fields and detaches the listener.
 */
package pelravex.com.huanzhe.sickmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.widget.MyGridView;

public class AddSickActivity_ViewBinding implements Unbinder {
  private AddSickActivity target;

  /**
   * Keeps the upload button so unbind can remove its listener.
   */
  private View view2131296532;

  @UiThread
  public AddSickActivity_ViewBinding(AddSickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSickActivity_ViewBinding(final AddSickActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'gridView'", MyGridView.class);
    target.edsick = Utils.findRequiredViewAsType(source, R.id.ed_sick, "field 'edsick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'upLoad'");
    view2131296532 = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled, so
    // a double tap does not start compression twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoad();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSickActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.gridView = null;
    target.edsick = null;

    // Detaching the listener stops the button from holding the activity after unbinding.
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
  }
}
