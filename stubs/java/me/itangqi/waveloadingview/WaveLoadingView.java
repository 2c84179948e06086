// Stand-in for WaveLoadingView (me.itangqi.waveloadingview), which no registry serves; written
// from this app's callers: a circle filled with moving water up to the progress value (0..100)
// and a title in its centre.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCircle = new Path(), mWave = new Path();
    private int mProgressValue = 50;
    private String mCenterTitle;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View here; the library also reads its shape, colours, progress and
     * titles from them.
     */
    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgressValue(int progressValue) {
        mProgressValue = Math.max(0, Math.min(100, progressValue));
        // The water jumps straight to the new level here, where the library animates the change.
        invalidate();
    }

    public void setCenterTitle(String centerTitle) {
        mCenterTitle = centerTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        mCircle.reset();
        mCircle.addCircle(w / 2, h / 2, r, Path.Direction.CW);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.rgb(232, 246, 252));
        canvas.drawPath(mCircle, mPaint);

        // the water: a sine wave at the progress' height, shifted by the time for its motion
        float level = h / 2 + r - 2 * r * mProgressValue / 100f;
        float amplitude = r / 12f, phase = (SystemClock.uptimeMillis() % 2000) / 2000f * (float) (2 * Math.PI);
        mWave.reset();
        mWave.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            mWave.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / w + phase));
        }
        mWave.lineTo(w, h);
        mWave.close();
        canvas.save();
        canvas.clipPath(mCircle);
        mPaint.setColor(Color.rgb(64, 176, 232));
        canvas.drawPath(mWave, mPaint);
        canvas.restore();

        if (mCenterTitle != null) {
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextSize(r / 3f);
            canvas.drawText(mCenterTitle, w / 2, h / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
        postInvalidateDelayed(32);
    }
}
