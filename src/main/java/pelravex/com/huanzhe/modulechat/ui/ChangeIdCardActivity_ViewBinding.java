/*
 * Connects ChangeIdCardActivity to its layout. The constructor fills idcard_ed from R.id.idcard_ed
 * and routes clicks on R.id.img_scan to goScan(), R.id.left_layout to back() and
 * R.id.bang_ding_card to sub(). Each clickable view is kept in a field so that unbind() can detach
 * its listener.
 */
package pelravex.com.huanzhe.modulechat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class ChangeIdCardActivity_ViewBinding implements Unbinder {
  private ChangeIdCardActivity target;

  private View imgScanView;

  private View leftLayoutView;

  private View bangDingCardView;

  @UiThread
  public ChangeIdCardActivity_ViewBinding(ChangeIdCardActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeIdCardActivity_ViewBinding(final ChangeIdCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires its id to exist under the given root.
    target.idcard_ed = Utils.findRequiredViewAsType(source, R.id.idcard_ed, "field 'idcard_ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'goScan'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goScan();
      }
    });
    // The back area closes the screen through back().
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'back'");
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The submit button validates and posts through sub().
    view = Utils.findRequiredView(source, R.id.bang_ding_card, "method 'sub'");
    bangDingCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeIdCardActivity target = this.target;
    // A second unbind throws; target is nulled before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idcard_ed = null;

    // All three listeners are removed and their views dropped so none of them keeps the activity
    // reachable.
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    bangDingCardView.setOnClickListener(null);
    bangDingCardView = null;
  }
}
