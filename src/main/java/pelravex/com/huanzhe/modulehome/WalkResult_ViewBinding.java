/*
 * Looks up the WalkResult screen's level text, result text, history button and title bar inside a
 * root view and stores them on the target's fields. Debounced taps on the history button are
 * routed to gohistory. unbind clears the fields and the button's listener, and may run only once.
 */
package pelravex.com.huanzhe.modulehome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class WalkResult_ViewBinding implements Unbinder
{
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private WalkResult target;
    /**
     * Keeps the history button so unbind can remove its click listener.
     */
    private View view2131296518;

    @UiThread
    public WalkResult_ViewBinding(WalkResult target)
    {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalkResult_ViewBinding(final WalkResult target, View source)
    {
        this.target = target;
        View view;
        target.tx_level = Utils.findRequiredViewAsType(source, R.id.tx_walk_level, "field 'tx_level'", TextView.class);
        target.tx_result = Utils.findRequiredViewAsType(source, R.id.tx_result, "field 'tx_result'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_see_history, "field 'history' and method 'gohistory'");
        target.history = Utils.castView(view, R.id.btn_see_history, "field 'history'", Button.class);
        view2131296518 = view;
        // DebouncingOnClickListener drops rapid repeat taps before gohistory is called.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.gohistory();
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        WalkResult target = this.target;
        // A second unbind call fails here instead of clearing the fields twice.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tx_level = null;
        target.tx_result = null;
        target.history = null;
        target.titleBar = null;

        view2131296518.setOnClickListener(null);
        view2131296518 = null;
    }
}
