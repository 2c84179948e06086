/*
 * Binds and clears ShenghuaTongxing's five annotated views. A constructor looks up each id under a
 * root view, checks its type and stores it in the matching field. unbind nulls those fields and
 * can run only once per binding.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class ShenghuaTongxing_ViewBinding implements Unbinder {
    private ShenghuaTongxing target;

    @UiThread
    public ShenghuaTongxing_ViewBinding(ShenghuaTongxing target) {
        // Uses the decor view as the search root, so it only finds views after the layout has been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShenghuaTongxing_ViewBinding(ShenghuaTongxing target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong view type, and the
        // quoted field name appears in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.tx_leixing = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_type, "field 'tx_leixing'", TextView.class);
        target.tx_value = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_value, "field 'tx_value'", TextView.class);
        target.tx_danwei = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_danwei, "field 'tx_danwei'", TextView.class);
        target.tx_tip = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_tip, "field 'tx_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShenghuaTongxing target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tx_leixing = null;
        target.tx_value = null;
        target.tx_danwei = null;
        target.tx_tip = null;
    }
}
