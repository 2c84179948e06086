/*
 * Connects BmiActivity's annotated fields to the views with the matching ids under a root view,
 * and routes clicks on the calculate button to jisuan. unbind reverses this: it clears every field
 * and detaches the click listener.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class BmiActivity_ViewBinding implements Unbinder {
    private BmiActivity target;

    private View btncauView;

    @UiThread
    public BmiActivity_ViewBinding(BmiActivity target) {
        // With no root given, the activity window's decor view is the root, so every id is looked
        // up across the whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmiActivity_ViewBinding(final BmiActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the requested
        // type; the quoted field name appears in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.txshengao = Utils.findRequiredViewAsType(source, R.id.tx_shengao, "field 'txshengao'", TextView.class);
        target.txtizhong = Utils.findRequiredViewAsType(source, R.id.tx_tizhong, "field 'txtizhong'", TextView.class);
        target.hub = Utils.findRequiredViewAsType(source, R.id.img_hub, "field 'hub'", ImageView.class);
        target.hub2 = Utils.findRequiredViewAsType(source, R.id.img_hub2, "field 'hub2'", ImageView.class);
        target.txbmi = Utils.findRequiredViewAsType(source, R.id.tx_bmi, "field 'txbmi'", TextView.class);
        target.txbody = Utils.findRequiredViewAsType(source, R.id.tx_body, "field 'txbody'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cault, "field 'btncau' and method 'jisuan'");
        target.btncau = Utils.castView(view, R.id.btn_cault, "field 'btncau'", Button.class);
        // Kept so unbind can remove the click listener from this exact view after the activity's
        // field is cleared.
        btncauView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap runs jisuan only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.jisuan();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.weight_scrollview, "field 'scrollView'", ObservableHorizontalScrollView.class);
        target.scrollView2 = Utils.findRequiredViewAsType(source, R.id.weight_scrollview2, "field 'scrollView2'", ObservableHorizontalScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BmiActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.txshengao = null;
        target.txtizhong = null;
        target.hub = null;
        target.hub2 = null;
        target.txbmi = null;
        target.txbody = null;
        target.btncau = null;
        target.scrollView = null;
        target.scrollView2 = null;

        // Removing the listener stops the button from keeping a reference to the activity through
        // the click callback.
        btncauView.setOnClickListener(null);
        btncauView = null;
    }
}
