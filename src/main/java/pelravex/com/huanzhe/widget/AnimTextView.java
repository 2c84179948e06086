/*
 * A TextView that shows an integer progress number and can animate toward a target through the
 * percent smoothing library's SmoothHandler. The ISmoothTarget methods convert between a fraction
 * of max and the integer progress. The handler is created on the first smooth call, and from then
 * on every setProgress also reports the new fraction to it.
 */
package pelravex.com.huanzhe.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.dreamtobe.percentsmoothhandler.ISmoothTarget;
import cn.dreamtobe.percentsmoothhandler.SmoothHandler;

import java.lang.ref.WeakReference;

public class AnimTextView extends TextView implements ISmoothTarget{
    private int progress;
    /**
     * Scale for percent conversions: percent = progress / max.
     */
    private int max=100;
    private SmoothHandler smoothHandler;


    public AnimTextView(Context context) {
        super(context);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public AnimTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setProgress(int progress) {

        if (smoothHandler != null) {
            // A value of 30 with max 100 commits 0.3; before any smooth call the handler is null
            // and only the text changes.
            smoothHandler.commitPercent((float) progress / getMax());
        }
        this.progress = progress;
        setText(String.valueOf(progress));

    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public float getPercent() {
        return ((float) getProgress()) / getMax();
    }

    @Override
    public void setPercent(float percent) {
        // Rounds up, so 0.333 × 100 = 33.3 becomes 34 and any positive fraction shows at least 1.
        setProgress((int) Math.ceil(percent * getMax()));
    }

    @Override
    public void setSmoothPercent(float percent) {
        getSmoothHandler().loopSmooth(percent);
    }

    @Override
    public void setSmoothPercent(float percent, long duration) {
        getSmoothHandler().loopSmooth(percent, duration);
    }


    private SmoothHandler getSmoothHandler() {
        if (smoothHandler == null) {
            // The handler holds the view only through a weak reference.
            smoothHandler = new SmoothHandler(new WeakReference<ISmoothTarget>(this));
        }
        return smoothHandler;
    }
}
