/*
 * Connects JkbxActivity's titleBar field to the title_bar view and later clears it. The
 * one-argument constructor searches the activity window's whole decor view. Unbind may run only
 * once.
 */
package pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class JkbxActivity_ViewBinding implements Unbinder {
    private JkbxActivity target;

    @UiThread
    public JkbxActivity_ViewBinding(JkbxActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JkbxActivity_ViewBinding(JkbxActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JkbxActivity target = this.target;
        // A second unbind call fails here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
    }
}
