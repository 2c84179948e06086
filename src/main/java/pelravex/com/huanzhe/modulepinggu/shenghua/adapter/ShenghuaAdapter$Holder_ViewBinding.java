/*
 * Fills the five TextView fields of a ShenghuaAdapter row holder from the row's views, and clears
 * them again on unbind.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class ShenghuaAdapter$Holder_ViewBinding implements Unbinder {
    private ShenghuaAdapter.Holder target;

    @UiThread
    public ShenghuaAdapter$Holder_ViewBinding(ShenghuaAdapter.Holder target, View source) {
        this.target = target;

        // Every lookup is required: a row layout without one of these ids, or with the wrong view
        // type, throws here.
        target.time = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_time, "field 'time'", TextView.class);
        target.leixing = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_leixing, "field 'leixing'", TextView.class);
        target.result = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_result, "field 'result'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.tx_value, "field 'value'", TextView.class);
        target.danwei = Utils.findRequiredViewAsType(source, R.id.tx_danwei, "field 'danwei'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShenghuaAdapter.Holder target = this.target;
        // unbind works once; the second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
        target.leixing = null;
        target.result = null;
        target.value = null;
        target.danwei = null;
    }
}
