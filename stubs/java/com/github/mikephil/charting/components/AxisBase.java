// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting), written from this app's
// callers: an axis' range (from the data, or set by the caller), its labels, grid and axis lines
// and limit lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected int mLabelCount = 6;
    protected boolean mForceLabels = false;
    protected IAxisValueFormatter mAxisValueFormatter;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();
    protected boolean mCustomAxisMin = false, mCustomAxisMax = false;
    public float mAxisMinimum = 0f, mAxisMaximum = 0f, mAxisRange = 0f;
    /** Share of the data's range left free below and above it when the range comes from the data. */
    protected float mSpace = 0f;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    /** About count labels; with force, exactly count, evenly spread over the range. */
    public void setLabelCount(int count, boolean force) {
        // No upper bound here, unlike MPAndroidChart, which also caps the count at 25.
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Takes the range from the data where the caller set none. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (min == max) {
            min -= 1f;
            max += 1f;
        }
        float space = Math.abs(max - min) * mSpace;
        mAxisMinimum = mCustomAxisMin ? min : min - space;
        mAxisMaximum = mCustomAxisMax ? max : max + space;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /** The values that get a label between low and high. */
    public float[] computeLabelValues(float low, float high, float minStep) {
        if (!(high > low)) {
            return new float[0];
        }
        if (mForceLabels) {
            float[] values = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                values[i] = low + (high - low) * i / (mLabelCount - 1);
            }
            return values;
        }
        float step = Math.max(minStep, Utils.roundStep((high - low) / mLabelCount));
        double first = Math.ceil(low / step) * step;
        int n = (int) Math.floor((high - first) / step + 1e-4) + 1;
        float[] values = new float[Math.max(0, n)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    public String getFormattedLabel(float value, float step) {
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter.getFormattedValue(value, this);
        }
        return String.format(java.util.Locale.US, "%." + Utils.decimals(step) + "f", value);
    }
}
