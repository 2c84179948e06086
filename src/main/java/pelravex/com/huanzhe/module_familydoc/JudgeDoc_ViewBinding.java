/*
 * Binds JudgeDoc's views and its submit click for ButterKnife. The constructor looks up four views
 * by id under a root view and stores them in the activity's fields, then routes clicks on the
 * submit button to gosub. unbind clears those fields and the click listener, and it may run only
 * once.
 */
package pelravex.com.huanzhe.module_familydoc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class JudgeDoc_ViewBinding implements Unbinder {
  private JudgeDoc target;

  private View btnSubmit;

  @UiThread
  public JudgeDoc_ViewBinding(JudgeDoc target) {
    // Without an explicit root, the activity window's decor view is searched, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JudgeDoc_ViewBinding(final JudgeDoc target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.docname = Utils.findRequiredViewAsType(source, R.id.tx_docname, "field 'docname'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.ed_judge, "field 'editText'", EditText.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'simpleRatingBar'", SimpleRatingBar.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'gosub'");
    btnSubmit = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one double tap does
    // not post the rating twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gosub();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JudgeDoc target = this.target;
    // A null target marks bindings already released, so a second unbind fails fast instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.docname = null;
    target.editText = null;
    target.simpleRatingBar = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
