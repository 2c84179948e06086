/*
 * Wires a RegistNew screen to its layout. The constructor looks up the title bar, four text inputs
 * and three clickable views inside a root view, stores them on the target's fields, and attaches
 * debounced click listeners that call Getcode, next and zhuce. unbind reverses this once, nulling
 * the target's fields and detaching the listeners so the screen and its views can be released.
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

public class RegistNew_ViewBinding implements Unbinder {
    private RegistNew target;

    /**
     * These views are kept here only so unbind can remove their listeners; the target has no field
     * for the next and zhuce views.
     */
    private View viewGetcheckcode;
    private View viewNext;
    private View viewZhucexieyi;

    @UiThread
    public RegistNew_ViewBinding(RegistNew target) {
        // With no root given, the activity's window decor view is searched, so the content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistNew_ViewBinding(final RegistNew target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.edphone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edphone'", EditText.class);
        target.edcode = Utils.findRequiredViewAsType(source, R.id.ed_checkcode, "field 'edcode'", EditText.class);
        target.edpass = Utils.findRequiredViewAsType(source, R.id.ed_pass, "field 'edpass'", EditText.class);
        target.edname = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edname'", EditText.class);
        // findRequiredView throws if the id is absent, naming the field and method in its message;
        // castView then checks that the view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_getcheckcode, "field 'getcode' and method 'Getcode'");
        target.getcode = Utils.castView(view, R.id.btn_getcheckcode, "field 'getcode'", Button.class);
        viewGetcheckcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Getcode();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.zhucexieyi, "method 'zhuce'");
        viewZhucexieyi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zhuce();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes the check above throw on any repeat call.
        this.target = null;

        target.titleBar = null;
        target.edphone = null;
        target.edcode = null;
        target.edpass = null;
        target.edname = null;
        target.getcode = null;

        viewGetcheckcode.setOnClickListener(null);
        viewGetcheckcode = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewZhucexieyi.setOnClickListener(null);
        viewZhucexieyi = null;
    }
}
