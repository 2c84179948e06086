// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting), written from this app's
// callers: a row of colour squares with the labels of the chart's data sets, drawn above the
// chart on the left, or below it.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendPosition {ABOVE_CHART_LEFT, BELOW_CHART_LEFT}

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }
}
