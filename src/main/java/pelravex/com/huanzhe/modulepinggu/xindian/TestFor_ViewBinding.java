/*
 * Fills TestFor's progress bar and title bar fields from a view tree and nulls them on unbind. The
 * one-argument constructor uses the activity's window decor view as that tree.
 */
package pelravex.com.huanzhe.modulepinggu.xindian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

/**
 * Binds the progress bar and the title bar to the activity's fields, and clears them again on
 * unbind.
 */
public class TestFor_ViewBinding implements Unbinder {
  private TestFor target;

  @UiThread
  public TestFor_ViewBinding(TestFor target) {
    // The decor view spans the whole window, so ids from setContentView can be found under it.
    // Binding must therefore run after the content is set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestFor_ViewBinding(TestFor target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw above.
    this.target = null;

    target.mProgressBar = null;
    target.titleBar = null;
  }
}
