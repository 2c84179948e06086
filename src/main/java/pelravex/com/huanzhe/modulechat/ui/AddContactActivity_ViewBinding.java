/*
 * Connects AddContactActivity to its layout: the constructor fills doctor_list from R.id.list and
 * routes clicks on R.id.img_scan to scan(), and unbind() reverses both.
 */
package pelravex.com.huanzhe.modulechat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  private View imgScanView;

  @UiThread
  public AddContactActivity_ViewBinding(AddContactActivity target) {
    // Uses the window's decor view as root, so it needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires its id to exist in the given root.
    target.doctor_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'doctor_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'scan'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactActivity target = this.target;
    // A second unbind throws; target is nulled first so that check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doctor_list = null;

    // The listener is removed so the view no longer holds the activity.
    imgScanView.setOnClickListener(null);
    imgScanView = null;
  }
}
