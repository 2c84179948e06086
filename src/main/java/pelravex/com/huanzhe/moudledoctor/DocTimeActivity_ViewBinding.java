/*
 * Connects DocTimeActivity to its layout: the constructor looks up the title bar, list view and
 * save button by id, stores them in the activity's fields and sends save-button clicks to
 * target.save(). unbind() undoes this and may be called only once.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class DocTimeActivity_ViewBinding implements Unbinder {
  private DocTimeActivity target;

  private View view2131296515;

  @UiThread
  public DocTimeActivity_ViewBinding(DocTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocTimeActivity_ViewBinding(final DocTimeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The button is kept in a field so unbind() can detach its listener later. The description
    // string appears in the error thrown if the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'save' and method 'save'");
    target.save = Utils.castView(view, R.id.btn_save, "field 'save'", Button.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind() call fail at the check above,
    // instead of reaching views that are already nulled.
    this.target = null;

    target.titleBar = null;
    target.listview = null;
    target.save = null;

    view2131296515.setOnClickListener(null);
    view2131296515 = null;
  }
}
