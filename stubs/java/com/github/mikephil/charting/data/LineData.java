// Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting), written from this app's
// callers: the chart's data sets, and the x range and the y range of each axis that they span.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;
    private float mXMin, mXMax;
    private final float[] mYMin = new float[2], mYMax = new float[2];
    private final boolean[] mHasY = new boolean[2];

    /**
     * The x and y ranges stay unset until calcMinMax is called, unlike MPAndroidChart, whose
     * constructor computes them at once.
     */
    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public void calcMinMax() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mHasY[0] = mHasY[1] = false;
        for (ILineDataSet set : mDataSets) {
            int axis = set.getAxisDependency().ordinal();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                if (!mHasY[axis]) {
                    mYMin[axis] = mYMax[axis] = e.getY();
                    mHasY[axis] = true;
                }
                mYMin[axis] = Math.min(mYMin[axis], e.getY());
                mYMax[axis] = Math.max(mYMax[axis], e.getY());
            }
        }
        if (mXMin > mXMax) {
            mXMin = mXMax = 0f;
        }
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    /** Whether any data set is drawn against this axis. */
    public boolean hasValues(YAxis.AxisDependency axis) {
        return mHasY[axis.ordinal()];
    }

    /**
     * An axis with no entries gives 0 or the value from an earlier calculation here, whereas
     * MPAndroidChart falls back to the other axis' value.
     */
    public float getYMin(YAxis.AxisDependency axis) {
        return mYMin[axis.ordinal()];
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return mYMax[axis.ordinal()];
    }
}
