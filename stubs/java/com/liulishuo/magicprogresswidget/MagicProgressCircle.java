// Stand-in for MagicProgressWidget's MagicProgressCircle (com.liulishuo.magicprogresswidget),
// which no registry serves; written from this app's callers: a ring whose arc, clockwise from
// the top, shows the percent (0..1), set at once or moved to smoothly.
package com.liulishuo.magicprogresswidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

import cn.dreamtobe.percentsmoothhandler.ISmoothTarget;
import cn.dreamtobe.percentsmoothhandler.SmoothHandler;

/**
 * Draws a ring whose arc from the top shows the percent. Colours and stroke width are fixed here
 * (grey track, blue arc, a tenth of the smaller side), where the library reads XML attributes and
 * paints a gradient.
 */
public class MagicProgressCircle extends View implements ISmoothTarget {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mPercent;
    private SmoothHandler mSmoothHandler;

    public MagicProgressCircle(Context context) {
        this(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public float getPercent() {
        return mPercent;
    }

    @Override
    public void setPercent(float percent) {
        if (mSmoothHandler != null) {
            mSmoothHandler.commitPercent(percent);
        }
        mPercent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    public void setSmoothPercent(float percent) {
        smoothHandler().loopSmooth(percent);
    }

    @Override
    public void setSmoothPercent(float percent, long durationMillis) {
        smoothHandler().loopSmooth(percent, durationMillis);
    }

    private SmoothHandler smoothHandler() {
        if (mSmoothHandler == null) {
            mSmoothHandler = new SmoothHandler(new WeakReference<ISmoothTarget>(this));
        }
        return mSmoothHandler;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        mOval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setColor(Color.rgb(230, 230, 230));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.rgb(0, 172, 255));
        canvas.drawArc(mOval, -90, 360 * mPercent, false, mPaint);
    }
}
