/*
 * Connects the BindWxPhone layout to its fields and click handlers, and undoes that on unbind. The
 * constructor finds each view by id in the given root, fills edphone, edcode, titleBar and
 * getcode, and sends clicks on the code and next buttons to Getcode and next. unbind nulls those
 * fields and detaches the listeners, and it may run only once.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class BindWxPhone_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings are already cleared.
     */
    private BindWxPhone target;

    /**
     * Kept so that unbind can detach the click listeners.
     */
    private View getcodeView;
    private View nextView;

    @UiThread
    public BindWxPhone_ViewBinding(BindWxPhone target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindWxPhone_ViewBinding(final BindWxPhone target, View source) {
        this.target = target;

        // Throws when the id is missing or the view has the wrong type, and names the field in the
        // message.
        target.edphone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edphone'", EditText.class);
        target.edcode = Utils.findRequiredViewAsType(source, R.id.ed_checkcode, "field 'edcode'", EditText.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_getcheckcode, "field 'getcode' and method 'Getcode'");
        target.getcode = Utils.castView(view, R.id.btn_getcheckcode, "field 'getcode'", Button.class);
        getcodeView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Getcode();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindWxPhone target = this.target;
        // A second call throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edphone = null;
        target.edcode = null;
        target.titleBar = null;
        target.getcode = null;

        getcodeView.setOnClickListener(null);
        getcodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
