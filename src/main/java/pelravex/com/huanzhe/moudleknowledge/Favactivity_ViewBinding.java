/*
 * Binds the favorites screen's list, title bar and empty-state text into a Favactivity and clears
 * them on unbind. Finding the views by their ids fills the activity's fields.
 */
package pelravex.com.huanzhe.moudleknowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class Favactivity_ViewBinding implements Unbinder {
private Favactivity target;

@UiThread
public Favactivity_ViewBinding(Favactivity target) {
    // With no source view given, views are searched from the activity window's decor view. The
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
}

@UiThread
public Favactivity_ViewBinding(Favactivity target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of the wrong type fails here, before onCreate can
    // use the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tv_non = Utils.findRequiredViewAsType(source, R.id.tv_non, "field 'tv_non'", TextView.class);
}

@Override
@CallSuper
public void unbind() {
    Favactivity target = this.target;
    // unbind may be called only once, because the target reference is cleared right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.titleBar = null;
    target.tv_non = null;
}
}
