/*
 * Connects a StrokeAidMapActivity to its layout by looking up each view by resource id, casting it
 * to the field's declared type and assigning it to that field. Three of the views (ll_nav,
 * ll_pop_content and ll_city) also get a debounced click listener that calls the activity's
 * onViewClicked. unbind reverses this: it clears every bound field and detaches the three
 * listeners. A binding can be unbound only once.
 */
package pelravex.com.huanzhe.module_stroke_aidmap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class StrokeAidMapActivity_ViewBinding implements Unbinder {
    private StrokeAidMapActivity target;

    /**
     * These three fields hold the ll_nav, ll_pop_content and ll_city views, in that order. They
     * are kept only so that unbind can remove the listeners attached here.
     */
    private View view2131297341;
    private View view2131297345;
    private View view2131297320;

    @UiThread
    public StrokeAidMapActivity_ViewBinding(StrokeAidMapActivity target) {
        // Searches the window's decor view, so it must run after setContentView. Otherwise the
        // required-view lookups find nothing and fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StrokeAidMapActivity_ViewBinding(final StrokeAidMapActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // Each clickable view is stored twice, in the activity field and in a private field here.
        // All three listeners pass the clicked view to the same onViewClicked, which must tell
        // them apart by its id.
        view = Utils.findRequiredView(source, R.id.ll_nav, "field 'llNav' and method 'onViewClicked'");
        target.llNav = Utils.castView(view, R.id.ll_nav, "field 'llNav'", LinearLayout.class);
        view2131297341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pop_content, "field 'llPopContent' and method 'onViewClicked'");
        target.llPopContent = Utils.castView(view, R.id.ll_pop_content, "field 'llPopContent'", LinearLayout.class);
        view2131297345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
        target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        view2131297320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ratingEvaluate = Utils.findRequiredViewAsType(source, R.id.rating_evaluate, "field 'ratingEvaluate'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StrokeAidMapActivity target = this.target;
        // A second call throws instead of doing nothing, because target was cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.map = null;
        target.tvName = null;
        target.tvDistance = null;
        target.tvAddress = null;
        target.llNav = null;
        target.llPopContent = null;
        target.tvCity = null;
        target.llCity = null;
        target.ratingEvaluate = null;

        // Removing the listeners from the views drops the anonymous classes that hold a reference
        // to the activity.
        view2131297341.setOnClickListener(null);
        view2131297341 = null;
        view2131297345.setOnClickListener(null);
        view2131297345 = null;
        view2131297320.setOnClickListener(null);
        view2131297320 = null;
    }
}
