/*
 * Connects ImageSeeActivity's annotated fields to views in its layout and routes clicks on the
 * three header layouts to onViewClicked. The constructor looks up each view by id and fails if one
 * is absent or of the wrong type. It assigns the target's fields and keeps the three clickable
 * views so unbind can detach their listeners. unbind clears the fields and the listeners and may
 * be called only once.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.xyjtech.laoganbu.R;

public class ImageSeeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private ImageSeeActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View leftLayoutView;
  private View rightLayoutDownView;
  private View rightLayoutShareView;

  @UiThread
  public ImageSeeActivity_ViewBinding(ImageSeeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSeeActivity_ViewBinding(final ImageSeeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onViewClicked'");
    target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    leftLayoutView = view;
    // Each of the three listeners forwards to the same onViewClicked, which tells the buttons
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_layout_down, "field 'rightLayoutDown' and method 'onViewClicked'");
    target.rightLayoutDown = Utils.castView(view, R.id.right_layout_down, "field 'rightLayoutDown'", RelativeLayout.class);
    rightLayoutDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_layout_share, "field 'rightLayoutShare' and method 'onViewClicked'");
    target.rightLayoutShare = Utils.castView(view, R.id.right_layout_share, "field 'rightLayoutShare'", RelativeLayout.class);
    rightLayoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The PhotoView gets no click binding here; taps on it are handled by the photo-tap listener
    // set in onCreate.
    target.ivYulantu = Utils.findRequiredViewAsType(source, R.id.iv_yulantu, "field 'ivYulantu'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSeeActivity target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftLayout = null;
    target.rightLayoutDown = null;
    target.rightLayoutShare = null;
    target.ivYulantu = null;

    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    rightLayoutDownView.setOnClickListener(null);
    rightLayoutDownView = null;
    rightLayoutShareView.setOnClickListener(null);
    rightLayoutShareView = null;
  }
}
