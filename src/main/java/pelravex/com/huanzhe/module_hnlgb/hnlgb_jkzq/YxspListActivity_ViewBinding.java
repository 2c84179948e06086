/*
 * Looks up the title bar and list view of a YxspListActivity under a source view and stores them
 * on its fields. unbind nulls both fields. It may run only once; a second call throws because
 * target is already null.
 */
package pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

/**
 * Binds the views of YxspListActivity that its @BindView and @OnClick annotations name, as
 * ButterKnife's generated bindings do, and clears them again on unbind.
 */
public class YxspListActivity_ViewBinding implements Unbinder {
  private YxspListActivity target;

  @UiThread
  public YxspListActivity_ViewBinding(YxspListActivity target) {
    // Uses the decor view, so setContentView must have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YxspListActivity_ViewBinding(final YxspListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YxspListActivity target = this.target;
    // Clearing target first makes any later unbind fail here, before it reaches the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listview = null;
  }
}
