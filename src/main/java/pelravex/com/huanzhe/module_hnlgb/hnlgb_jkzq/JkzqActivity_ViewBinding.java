/*
 * Binds JkzqActivity's title bar and four image fields to views found in the given source. Each
 * image gets a debouncing click listener that forwards to onViewClicked. The four clickable views
 * are also kept in this object, so unbind can detach their listeners after nulling the activity's
 * fields. Construction must happen on the UI thread once the layout exists, and unbind may be
 * called only once.
 */
package pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class JkzqActivity_ViewBinding implements Unbinder {
    private JkzqActivity target;
    /**
     * These are held apart from the target's fields because unbind nulls those fields first but
     * still needs the views to clear their listeners.
     */
    private View ivYxspView;
    private View ivZxypView;
    private View ivJkbxView;
    private View ivZxscView;

    @UiThread
    public JkzqActivity_ViewBinding(JkzqActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JkzqActivity_ViewBinding(JkzqActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        View view;
        // findRequiredView throws if the id is absent from the source tree. castView then checks
        // that the view is an ImageView and names the field in its error message on failure.
        view = Utils.findRequiredView(source, R.id.iv_yxsp, "field 'ivYxsp' and method 'onViewClicked'");
        target.ivYxsp = Utils.castView(view, R.id.iv_yxsp, "field 'ivYxsp'", ImageView.class);
        ivYxspView = view;
        // The listener captures the constructor parameter target, not this.target, so it would
        // keep calling the activity after unbind. That is why unbind also removes each listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zxyp, "field 'ivZxyp' and method 'onViewClicked'");
        target.ivZxyp = Utils.castView(view, R.id.iv_zxyp, "field 'ivZxyp'", ImageView.class);
        ivZxypView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_jkbx, "field 'ivJkbx' and method 'onViewClicked'");
        target.ivJkbx = Utils.castView(view, R.id.iv_jkbx, "field 'ivJkbx'", ImageView.class);
        ivJkbxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zxsc, "field 'ivZxsc' and method 'onViewClicked'");
        target.ivZxsc = Utils.castView(view, R.id.iv_zxsc, "field 'ivZxsc'", ImageView.class);
        ivZxscView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JkzqActivity target = this.target;
        // The first call sets target to null, so any repeated unbinding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ivYxsp = null;
        target.ivZxyp = null;
        target.ivJkbx = null;
        target.ivZxsc = null;

        // Clearing each listener drops the reference to the activity that the views held through
        // the anonymous listeners.
        ivYxspView.setOnClickListener(null);
        ivYxspView = null;
        ivZxypView.setOnClickListener(null);
        ivZxypView = null;
        ivJkbxView.setOnClickListener(null);
        ivJkbxView = null;
        ivZxscView.setOnClickListener(null);
        ivZxscView = null;
    }
}
