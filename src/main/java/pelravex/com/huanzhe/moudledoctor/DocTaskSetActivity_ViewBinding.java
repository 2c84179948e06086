/*
 * ButterKnife binding for DocTaskSetActivity. The constructor looks up the edit field and the four
 * text views and assigns them to the activity. It also attaches click listeners to four views that
 * call setDate, setTime, setremind and addremind. Those clickable views are kept in fields so
 * unbind can detach their listeners and drop every reference it set.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class DocTaskSetActivity_ViewBinding implements Unbinder {
  private DocTaskSetActivity target;

  /**
   * Held only so unbind can remove the listener from the same view.
   */
  private View linDateView;
  private View linTimeView;
  private View linRemindView;
  private View btnSureView;

  @UiThread
  public DocTaskSetActivity_ViewBinding(DocTaskSetActivity target) {
    // Uses the window's decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocTaskSetActivity_ViewBinding(final DocTaskSetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or is not of the given type; the string names the
    // field in that error.
    target.edremind = Utils.findRequiredViewAsType(source, R.id.ed_remind, "field 'edremind'", EditText.class);
    target.tdate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'tdate'", TextView.class);
    target.ttime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'ttime'", TextView.class);
    target.tnick = Utils.findRequiredViewAsType(source, R.id.text_user_nick, "field 'tnick'", TextView.class);
    target.ttype = Utils.findRequiredViewAsType(source, R.id.text_remind_type, "field 'ttype'", TextView.class);
    // For plain click targets only presence is checked, and the string names the method in the
    // error.
    view = Utils.findRequiredView(source, R.id.lin_date, "method 'setDate'");
    linDateView = view;
    // ButterKnife's debouncing listener drops clicks that come before it re-enables itself on the
    // next main-thread post, so a fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_time, "method 'setTime'");
    linTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_remind, "method 'setremind'");
    linRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setremind();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'addremind'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addremind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocTaskSetActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edremind = null;
    target.tdate = null;
    target.ttime = null;
    target.tnick = null;
    target.ttype = null;

    // Removing each listener stops the view from keeping the binding's anonymous class, which
    // holds the activity, alive.
    linDateView.setOnClickListener(null);
    linDateView = null;
    linTimeView.setOnClickListener(null);
    linTimeView = null;
    linRemindView.setOnClickListener(null);
    linRemindView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
