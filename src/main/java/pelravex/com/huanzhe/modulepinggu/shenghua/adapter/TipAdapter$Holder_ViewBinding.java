/*
 * Binds the tip and range TextViews of a TipAdapter row holder, and nulls them when unbind is
 * called.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class TipAdapter$Holder_ViewBinding implements Unbinder {
    private TipAdapter.Holder target;

    @UiThread
    public TipAdapter$Holder_ViewBinding(TipAdapter.Holder target, View source) {
        this.target = target;

        // Missing ids or views of the wrong type throw during binding.
        target.txtip = Utils.findRequiredViewAsType(source, R.id.tx_tip, "field 'txtip'", TextView.class);
        target.txrange = Utils.findRequiredViewAsType(source, R.id.tx_range, "field 'txrange'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TipAdapter.Holder target = this.target;
        // Calling unbind again throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtip = null;
        target.txrange = null;
    }
}
