// Stand-in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting), which no registry
// serves; written from this app's callers. A chart view over LineData: x axis, left and right y
// axes with their labels, grid and limit lines, the renderer's lines, circles and values, a legend,
// and a text when there is no data. At most setVisibleXRangeMaximum of the x range shows at a
// time; dragging (or moveViewToX) moves the shown window. Pinch zoom and tap highlights are not
// made: every caller turns them off.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends LineData> extends View {
    protected T mData;
    protected LineChartRenderer mRenderer;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected XAxis mXAxis;
    protected YAxis mAxisLeft, mAxisRight;
    protected Legend mLegend;
    protected Description mDescription;
    protected Transformer mLeftAxisTransformer, mRightAxisTransformer;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private boolean mDragEnabled = true;
    /**
     * Starts true here, unlike MPAndroidChart, which draws no grid background unless asked.
     */
    private boolean mDrawGridBackground = true;
    /** The shown x window: zoom factor over the whole range, and the lowest x shown. */
    private float mScaleX = 1f, mLowestVisibleX = Float.NEGATIVE_INFINITY, mVisibleXRangeMaximum;
    private float mLastTouchX;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Makes the chart's parts afresh: axes, legend, description, animator, renderer and window. */
    protected void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLegend = new Legend();
        mDescription = new Description();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mRenderer = new LineChartRenderer((com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider) this,
                mAnimator, mViewPortHandler);
        mScaleX = 1f;
        mLowestVisibleX = Float.NEGATIVE_INFINITY;
        mVisibleXRangeMaximum = 0f;
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    /** Takes the axes' ranges afresh from the data. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.calcMinMax();
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            calculateY(mAxisLeft, YAxis.AxisDependency.LEFT, YAxis.AxisDependency.RIGHT);
            calculateY(mAxisRight, YAxis.AxisDependency.RIGHT, YAxis.AxisDependency.LEFT);
        }
        invalidate();
    }

    /** An axis with no data set of its own takes the other axis' data range. */
    private void calculateY(YAxis axis, YAxis.AxisDependency own, YAxis.AxisDependency other) {
        YAxis.AxisDependency from = mData.hasValues(own) || !mData.hasValues(other) ? own : other;
        axis.calculate(mData.getYMin(from), mData.getYMax(from));
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Pinch zoom is not made in this stand-in (see the top); scaling stays off. */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    /** Shows the whole x range again (as far as setVisibleXRangeMaximum allows). */
    public void fitScreen() {
        mScaleX = 1f;
        mLowestVisibleX = Float.NEGATIVE_INFINITY;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Moves the shown window so that it starts at x (or as near as the range allows). */
    public void moveViewToX(float xValue) {
        mLowestVisibleX = xValue;
        invalidate();
    }

    /** The x range shown at a time. */
    public float getVisibleXRange() {
        float scale = mScaleX;
        if (mVisibleXRangeMaximum > 0) {
            scale = Math.max(scale, mXAxis.mAxisRange / mVisibleXRangeMaximum);
        }
        return mXAxis.mAxisRange / Math.max(1f, scale);
    }

    /** The lowest x shown, kept within the axis' range. */
    public float getLowestVisibleX() {
        float max = mXAxis.getAxisMaximum() - getVisibleXRange();
        return Math.max(mXAxis.getAxisMinimum(), Math.min(mLowestVisibleX, max));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastTouchX;
                mLastTouchX = event.getX();
                float visible = getVisibleXRange();
                if (visible < mXAxis.mAxisRange && mViewPortHandler.contentWidth() > 0) {
                    mLowestVisibleX = getLowestVisibleX() - dx / mViewPortHandler.contentWidth() * visible;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    invalidate();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
            mTextPaint.setColor(mNoDataTextColor);
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        calculateOffsets();
        float lowX = getLowestVisibleX(), rangeX = getVisibleXRange();
        mLeftAxisTransformer.prepareMatrixValuePx(lowX, rangeX, mAxisLeft.getAxisMinimum(), mAxisLeft.mAxisRange);
        mRightAxisTransformer.prepareMatrixValuePx(lowX, rangeX, mAxisRight.getAxisMinimum(), mAxisRight.mAxisRange);
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mViewPortHandler.getContentRect(), mPaint);
        }
        drawXAxis(canvas, lowX, lowX + rangeX);
        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer, true);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer, false);
        mRenderer.drawData(canvas);
        drawLimitLines(canvas, mAxisLeft, mLeftAxisTransformer);
        drawLimitLines(canvas, mAxisRight, mRightAxisTransformer);
        mRenderer.drawValues(canvas);
        mRenderer.drawExtras(canvas);
        drawLegend(canvas);
    }

    private float labelHeight(AxisBase axis) {
        mTextPaint.setTextSize(axis.getTextSize());
        return mTextPaint.getFontSpacing();
    }

    private float maxLabelWidth(YAxis axis) {
        mTextPaint.setTextSize(axis.getTextSize());
        float step = Utils.roundStep(axis.mAxisRange / 6);
        float width = 0;
        for (float v : axis.computeLabelValues(axis.getAxisMinimum(), axis.getAxisMaximum(), 0)) {
            width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(v, step)));
        }
        return width;
    }

    private float legendHeight() {
        if (!mLegend.isEnabled()) {
            return 0;
        }
        mTextPaint.setTextSize(mLegend.getTextSize());
        return mTextPaint.getFontSpacing() + Utils.convertDpToPixel(4f);
    }

    private void calculateOffsets() {
        float pad = Utils.convertDpToPixel(10f), gap = Utils.convertDpToPixel(4f);
        float left = pad, right = pad, top = pad, bottom = pad;
        if (mAxisLeft.isEnabled()) {
            left += maxLabelWidth(mAxisLeft) + gap;
        }
        if (mAxisRight.isEnabled()) {
            right += maxLabelWidth(mAxisRight) + gap;
        }
        if (mXAxis.isEnabled()) {
            float h = labelHeight(mXAxis) + gap;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += h;
            } else {
                top += h;
            }
        }
        if (mLegend.getPosition() == Legend.LegendPosition.ABOVE_CHART_LEFT) {
            top += legendHeight();
        } else {
            bottom += legendHeight();
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private void drawXAxis(Canvas canvas, float low, float high) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mViewPortHandler.contentLeft(), lineY, mViewPortHandler.contentRight(), lineY, mPaint);
        }
        float step = Math.max(1f, Utils.roundStep((high - low) / 6));
        mTextPaint.setTextSize(mXAxis.getTextSize());
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        float gap = Utils.convertDpToPixel(4f);
        for (float v : mXAxis.computeLabelValues(low, high, 1f)) {
            float x = mLeftAxisTransformer.pixelX(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mPaint);
            }
            String label = mXAxis.getFormattedLabel(v, step);
            if (label == null) {
                continue;
            }
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mTextPaint.measureText(label) / 2;
                x = Math.max(half, Math.min(x, getWidth() - half));
            }
            mTextPaint.getTextBounds("0", 0, 1, bounds);
            float y = bottom ? lineY + gap + bounds.height() : lineY - gap;
            canvas.drawText(label, x, y, mTextPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer transformer, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float lineX = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(lineX, mViewPortHandler.contentTop(), lineX, mViewPortHandler.contentBottom(), mPaint);
        }
        float step = Utils.roundStep(axis.mAxisRange / 6);
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = Utils.convertDpToPixel(4f);
        for (float v : axis.computeLabelValues(axis.getAxisMinimum(), axis.getAxisMaximum(), 0)) {
            float y = transformer.pixelY(v);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mPaint);
            }
            canvas.drawText(axis.getFormattedLabel(v, step), left ? lineX - gap : lineX + gap,
                    y + mTextPaint.getTextSize() / 3, mTextPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis, Transformer transformer) {
        float gap = Utils.convertDpToPixel(4f);
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float y = transformer.pixelY(line.getLimit());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(line.getLineWidth());
            mPaint.setPathEffect(line.getDashPathEffect());
            android.graphics.Path path = new android.graphics.Path();
            path.moveTo(mViewPortHandler.contentLeft(), y);
            path.lineTo(mViewPortHandler.contentRight(), y);
            canvas.drawPath(path, mPaint);
            mPaint.setPathEffect(null);
            if (TextUtils.isEmpty(line.getLabel())) {
                continue;
            }
            mTextPaint.setTextSize(line.getTextSize());
            mTextPaint.setColor(line.getTextColor());
            boolean leftTop = line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
            mTextPaint.setTextAlign(leftTop ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float x = leftTop ? mViewPortHandler.contentLeft() + gap : mViewPortHandler.contentRight() - gap;
            canvas.drawText(line.getLabel(), x, y - line.getLineWidth() - gap, mTextPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = Utils.convertDpToPixel(8f), gap = Utils.convertDpToPixel(6f);
        float baseline = mLegend.getPosition() == Legend.LegendPosition.ABOVE_CHART_LEFT
                ? Utils.convertDpToPixel(10f) + mTextPaint.getTextSize()
                : getHeight() - Utils.convertDpToPixel(10f) - mTextPaint.descent();
        float x = mViewPortHandler.contentLeft();
        mPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : mData.getDataSets()) {
            if (TextUtils.isEmpty(set.getLabel())) {
                continue;
            }
            float mid = baseline - mTextPaint.getTextSize() / 3;
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, mid - form / 2, x + form, mid + form / 2, mPaint);
            x += form + gap / 2;
            canvas.drawText(set.getLabel(), x, baseline, mTextPaint);
            x += mTextPaint.measureText(set.getLabel()) + gap * 2;
        }
    }
}
