/*
 * Binds EntryXueya's views for ButterKnife. The constructor finds each required view in source,
 * casts it into the activity's fields and attaches debounced click listeners that call measure and
 * choseS. unbind reverses all of it and can run only once.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.widget.dashedcircularprogress.DashedCircularProgress;

public class EntryXueya_ViewBinding implements Unbinder {
    private EntryXueya target;

    /**
     * Kept so that unbind can remove the click listeners from these two views.
     */
    private View measureView;
    private View shebeiView;

    @UiThread
    public EntryXueya_ViewBinding(EntryXueya target) {
        // The one-argument form uses the window's decor view as source, so it searches the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EntryXueya_ViewBinding(final EntryXueya target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.circularProgress = Utils.findRequiredViewAsType(source, R.id.simple, "field 'circularProgress'", DashedCircularProgress.class);
        target.txnum = Utils.findRequiredViewAsType(source, R.id.tx_num, "field 'txnum'", TextView.class);
        // A missing id makes the lookup fail with this description, which names both the field and
        // the method tied to the view.
        View view = Utils.findRequiredView(source, R.id.btn_measure, "field 'btn' and method 'measure'");
        target.btn = Utils.castView(view, R.id.btn_measure, "field 'btn'", Button.class);
        this.measureView = view;
        // The debounced listener ignores further clicks until the current one has been handled, so
        // a quick double tap calls measure once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.measure();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.img_shebei, "field 'imgshebei' and method 'choseS'");
        target.imgshebei = Utils.castView(view, R.id.img_shebei, "field 'imgshebei'", ImageView.class);
        this.shebeiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choseS();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EntryXueya target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            this.target = null;
            target.titleBar = null;
            target.circularProgress = null;
            target.txnum = null;
            target.btn = null;
            target.progressBar = null;
            target.imgshebei = null;
            measureView.setOnClickListener(null);
            this.measureView = null;
            shebeiView.setOnClickListener(null);
            this.shebeiView = null;
            return;
        }
    }
}
