/*
 * Connects an AsthmaChart to its layout by looking up each view by resource id, casting it to the
 * field's declared type and assigning it to that field. The start-date and end-date text views
 * also get debounced click listeners that call datestart and dateend, which open the date pickers.
 * unbind clears every bound field and detaches both listeners, and may be called only once per
 * binding.
 */
package pelravex.com.huanzhe.moduleasthma;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class AsthmaChart_ViewBinding implements Unbinder {
    private AsthmaChart target;

    /**
     * These two fields hold the tx_start_date and tx_end_date views, in that order. They are kept
     * only so that unbind can remove their listeners.
     */
    private View view2131298424;
    private View view2131298319;

    @UiThread
    public AsthmaChart_ViewBinding(AsthmaChart target) {
        // Searches the window's decor view, so it must run after setContentView. Otherwise the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AsthmaChart_ViewBinding(final AsthmaChart target, View source) {
        this.target = target;

        View view;
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        // The view is fetched once, then both cast into the activity field and kept here for
        // unbind. Its listener calls datestart with no arguments.
        view = Utils.findRequiredView(source, R.id.tx_start_date, "field 'txstart' and method 'datestart'");
        target.txstart = Utils.castView(view, R.id.tx_start_date, "field 'txstart'", TextView.class);
        view2131298424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.datestart();
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_end_date, "field 'txend' and method 'dateend'");
        target.txend = Utils.castView(view, R.id.tx_end_date, "field 'txend'", TextView.class);
        view2131298319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dateend();
            }
        });
        // The remaining text views are only displayed, so they are bound without listeners. Any
        // missing id makes the lookup fail here.
        target.txchiyaoci = Utils.findRequiredViewAsType(source, R.id.tx_chiyaoci, "field 'txchiyaoci'", TextView.class);
        target.txchiyao = Utils.findRequiredViewAsType(source, R.id.tx_chiyao, "field 'txchiyao'", TextView.class);
        target.txkesou = Utils.findRequiredViewAsType(source, R.id.tx_kesou, "field 'txkesou'", TextView.class);
        target.txshouxian = Utils.findRequiredViewAsType(source, R.id.tx_shouxian, "field 'txshouxian'", TextView.class);
        target.txbiexing = Utils.findRequiredViewAsType(source, R.id.tx_biexing, "field 'txbiexing'", TextView.class);
        target.txchuanxi = Utils.findRequiredViewAsType(source, R.id.tx_chuanxi, "field 'txchuanxi'", TextView.class);
        target.txqita = Utils.findRequiredViewAsType(source, R.id.tx_qita, "field 'txqita'", TextView.class);
        target.txfengliu = Utils.findRequiredViewAsType(source, R.id.tx_fengliu, "field 'txfengliu'", TextView.class);
        target.tx80 = Utils.findRequiredViewAsType(source, R.id.ed_80, "field 'tx80'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AsthmaChart target = this.target;
        // Clearing target first makes a second call throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lineChart = null;
        target.titleBar = null;
        target.txstart = null;
        target.txend = null;
        target.txchiyaoci = null;
        target.txchiyao = null;
        target.txkesou = null;
        target.txshouxian = null;
        target.txbiexing = null;
        target.txchuanxi = null;
        target.txqita = null;
        target.txfengliu = null;
        target.tx80 = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        view2131298424.setOnClickListener(null);
        view2131298424 = null;
        view2131298319.setOnClickListener(null);
        view2131298319 = null;
    }
}
