// Stand-in for MPAndroidChart's Transformer (com.github.mikephil.charting), written from this
// app's callers: turns values into pixels of the content rectangle for the visible x window and
// an axis' y range.
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private float xLow, xRange = 1, yLow, yRange = 1;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xLow, float xRange, float yLow, float yRange) {
        this.xLow = xLow;
        // A zero range counts as 1 here, while MPAndroidChart scales such an axis by 0.
        this.xRange = xRange == 0 ? 1 : xRange;
        this.yLow = yLow;
        this.yRange = yRange == 0 ? 1 : yRange;
    }

    public float pixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - xLow) / xRange * mViewPortHandler.contentWidth();
    }

    public float pixelY(float y) {
        return mViewPortHandler.contentBottom() - (y - yLow) / yRange * mViewPortHandler.contentHeight();
    }

    /** Turns x, y pairs of values into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = pixelX(pts[i]);
            pts[i + 1] = pixelY(pts[i + 1]);
        }
    }
}
