// Stand-in for MPAndroidChart's LineChartRenderer (com.github.mikephil.charting), written from
// this app's callers: draws each data set of the chart's LineData into the content rectangle
// (fill down to the fill formatter's value, line, circles with or without a hole, then the
// values' texts), as far as the X animation has come. Subclasses add drawing in drawExtras.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws the line data straight onto the canvas: each set as straight segments with an optional
 * fill, then circles and value texts, cut short by the X animation phase. Unlike MPAndroidChart,
 * it ignores each set's mode (cubic, stepped) and its visibility, and it draws circles whether or
 * not the set enables them.
 */
public class LineChartRenderer {
    protected LineDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The entries of the set drawn so far: all of them once the animation is over. */
    protected int drawnCount(ILineDataSet set) {
        int count = set.getEntryCount();
        return Math.min(count, (int) Math.ceil(count * mAnimator.getPhaseX()));
    }

    private float[] pixels(ILineDataSet set, int count) {
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        for (ILineDataSet set : data.getDataSets()) {
            int count = drawnCount(set);
            if (count == 0) {
                continue;
            }
            float[] pts = pixels(set, count);
            Path line = new Path();
            line.moveTo(pts[0], pts[1]);
            for (int i = 1; i < count; i++) {
                line.lineTo(pts[i * 2], pts[i * 2 + 1]);
            }
            if (set.isDrawFilledEnabled() && count > 1) {
                float fillY = set.getFillFormatter() != null
                        ? set.getFillFormatter().getFillLinePosition(set, mChart)
                        : mChart.getAxis(set.getAxisDependency()).getAxisMinimum();
                Transformer t = mChart.getTransformer(set.getAxisDependency());
                Path fill = new Path(line);
                fill.lineTo(pts[(count - 1) * 2], t.pixelY(fillY));
                fill.lineTo(pts[0], t.pixelY(fillY));
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(fill, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            c.drawPath(line, mRenderPaint);
        }
        c.restore();
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            int count = drawnCount(set);
            float[] pts = pixels(set, count);
            for (int i = 0; i < count; i++) {
                float x = pts[i * 2], y = pts[i * 2 + 1];
                if (!mViewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                mRenderPaint.setColor(set.getCircleColor(i));
                c.drawCircle(x, y, set.getCircleRadius(), mRenderPaint);
                // The hole is always white here, where the library paints it in the set's circle
                // hole colour.
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(x, y, set.getCircleHoleRadius(), mRenderPaint);
                }
            }
        }
    }

    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        List<ILineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            // This stub makes no check of whether the chart allows drawing values (too many
            // visible entries), which the library makes before drawing any.
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            int count = drawnCount(set);
            float[] pts = pixels(set, count);
            mValuePaint.setTextSize(set.getValueTextSize());
            float lift = set.getCircleRadius() + Utils.convertDpToPixel(3f);
            for (int i = 0; i < count; i++) {
                float x = pts[i * 2];
                if (!mViewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                Entry e = set.getEntryForIndex(i);
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler);
                if (text == null || text.isEmpty()) {
                    continue;
                }
                mValuePaint.setColor(set.getValueTextColor(i));
                c.drawText(text, x, pts[i * 2 + 1] - lift, mValuePaint);
            }
        }
    }

    /** Drawn last, over the data and its values; here nothing. */
    public void drawExtras(Canvas c) {
    }

    /** This renderer draws straight onto the chart's canvas and keeps no bitmap to release. */
    public void releaseBitmap() {
    }
}
