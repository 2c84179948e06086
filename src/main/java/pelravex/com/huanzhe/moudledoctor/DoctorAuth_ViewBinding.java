/*
 * Connects DoctorAuth to its layout. The constructor looks up the three text views, the title bar
 * and the status image by id. It wires clicks on the image, the three choice rows and the auth
 * button to choseImg, choseHos, chosehome, choseLevel and auth. Each clicked view is kept in a
 * field so unbind() can remove its listener, and unbind() may be called only once.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class DoctorAuth_ViewBinding implements Unbinder {
  private DoctorAuth target;

  private View view2131297053;

  private View view2131297176;

  private View view2131296474;

  private View view2131297175;

  private View view2131297177;

  @UiThread
  public DoctorAuth_ViewBinding(DoctorAuth target) {
    // The window's decor view is the root, so lookups search the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorAuth_ViewBinding(final DoctorAuth target, View source) {
    this.target = target;

    View view;
    target.txhos = Utils.findRequiredViewAsType(source, R.id.doc_hos, "field 'txhos'", TextView.class);
    target.txhome = Utils.findRequiredViewAsType(source, R.id.doc_home, "field 'txhome'", TextView.class);
    target.txlevel = Utils.findRequiredViewAsType(source, R.id.doc_level, "field 'txlevel'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // img_status is both a bound field and a click source, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_status, "field 'imgstatus' and method 'choseImg'");
    target.imgstatus = Utils.castView(view, R.id.img_status, "field 'imgstatus'", ImageView.class);
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseImg();
      }
    });
    // The row views are not stored on the activity because they serve only as click sources; this
    // field is what lets unbind() reach them.
    view = Utils.findRequiredView(source, R.id.lin_doc_hos, "method 'choseHos'");
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseHos();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auth, "method 'auth'");
    view2131296474 = view;
    // The debouncing listener drops a tap that arrives before the previous one's reset has run on
    // the main thread, so a fast double tap does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auth();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_doc_home, "method 'chosehome'");
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosehome();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_doc_level, "method 'choseLevel'");
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseLevel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorAuth target = this.target;
    // Nulling target first makes a repeated call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txhos = null;
    target.txhome = null;
    target.txlevel = null;
    target.titleBar = null;
    target.imgstatus = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
  }
}
