/*
 * Binds a RegisterAgreementActivity to its layout. The constructor finds the WebView and the left
 * layout in a root view, stores the WebView on the target, and routes debounced clicks on the left
 * layout to back. unbind may run only once; it clears the WebView field and the listener.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class RegisterAgreementActivity_ViewBinding implements Unbinder {
    private RegisterAgreementActivity target;

    private View viewLeftLayout;

    @UiThread
    public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target) {
        // Searches the window decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterAgreementActivity_ViewBinding(final RegisterAgreementActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.left_layout, "method 'back'");
        viewLeftLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterAgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // activity.
        viewLeftLayout.setOnClickListener(null);
        viewLeftLayout = null;
    }
}
