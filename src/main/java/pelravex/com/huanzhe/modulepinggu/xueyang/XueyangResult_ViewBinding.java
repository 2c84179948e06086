/*
 * Connects the six @BindView fields of XueyangResult to their views, as the binding that
 * ButterKnife.bind(this) in onCreate uses. The one-argument constructor searches the window's
 * decor view. The two-argument one finds each id under the given root and throws if a view is
 * absent or of the wrong type. unbind clears the fields.
 */
package pelravex.com.huanzhe.modulepinggu.xueyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class XueyangResult_ViewBinding implements Unbinder {
    private XueyangResult target;

    @UiThread
    public XueyangResult_ViewBinding(XueyangResult target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XueyangResult_ViewBinding(XueyangResult target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.tipxueyang = Utils.findRequiredViewAsType(source, R.id.tx_xueyang_tip, "field 'tipxueyang'", TextView.class);
        target.xueyang = Utils.findRequiredViewAsType(source, R.id.tx_xueyangzhi, "field 'xueyang'", TextView.class);
        target.xinlv = Utils.findRequiredViewAsType(source, R.id.tx_xinlvzhi, "field 'xinlv'", TextView.class);
        target.tips1 = Utils.findRequiredViewAsType(source, R.id.tx_measure_re1, "field 'tips1'", TextView.class);
        target.tips2 = Utils.findRequiredViewAsType(source, R.id.tx_measure_re2, "field 'tips2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XueyangResult target = this.target;
        // target is set to null on the first unbind, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding no longer holds the activity even though the view fields
        // are cleared afterwards.
        this.target = null;

        target.titleBar = null;
        target.tipxueyang = null;
        target.xueyang = null;
        target.xinlv = null;
        target.tips1 = null;
        target.tips2 = null;
    }
}
