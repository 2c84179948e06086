/*
 * Connects EntryPrescActivity to its layout: it fills the group field and routes clicks on the
 * left and right layouts to back() and right(). The listeners are DebouncingOnClickListener, which
 * ignores rapid repeat clicks. The clicked views are kept in fields so that unbind can detach
 * their listeners and clear every reference.
 */
package pelravex.com.huanzhe.moudlepresc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class EntryPrescActivity_ViewBinding implements Unbinder {
  private EntryPrescActivity target;

  private View leftLayoutView;
  private View rightLayoutView;

  @UiThread
  public EntryPrescActivity_ViewBinding(EntryPrescActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryPrescActivity_ViewBinding(final EntryPrescActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field or method if any of these ids is missing from the
    // layout.
    target.group = Utils.findRequiredViewAsType(source, R.id.segmented2, "field 'group'", SegmentedGroup.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'back'");
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_layout, "method 'right'");
    rightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryPrescActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;

    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    rightLayoutView.setOnClickListener(null);
    rightLayoutView = null;
  }
}
