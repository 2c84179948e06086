/*
 * Connects AutoSys_Upload to its layout. The constructor looks up the upload button, title bar,
 * not-uploaded text and rotating image, stores them in the activity's fields and sends clicks on
 * the button to upload(); unbind reverses all of it. The one-argument constructor searches the
 * activity's whole window, so it must run after the content view is set.
 */
package pelravex.com.huanzhe.module_autosys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

/**
 * Binds the sync screen's views and its upload button and clears them on unbind.
 */
public class AutoSys_Upload_ViewBinding implements Unbinder {
  private AutoSys_Upload target;

  private View btnUpload;

  @UiThread
  public AutoSys_Upload_ViewBinding(AutoSys_Upload target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoSys_Upload_ViewBinding(final AutoSys_Upload target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, when the layout lacks
    // the id. The raw view is kept in btnUpload so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btn_upload' and method 'upload'");
    target.btn_upload = Utils.castView(view, R.id.btn_upload, "field 'btn_upload'", Button.class);
    btnUpload = view;
    // DebouncingOnClickListener drops clicks that arrive in the same frame as one already handled,
    // so a quick double tap calls upload() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txnoup = Utils.findRequiredViewAsType(source, R.id.tx_noupload, "field 'txnoup'", TextView.class);
    target.image_rotate = Utils.findRequiredViewAsType(source, R.id.image_rotate, "field 'image_rotate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoSys_Upload target = this.target;
    // A second unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_upload = null;
    target.titleBar = null;
    target.txnoup = null;
    target.image_rotate = null;

    btnUpload.setOnClickListener(null);
    btnUpload = null;
  }
}
