// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting), written from this app's
// callers: the left or right value axis; a range taken from the data keeps a tenth free below
// and above.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {LEFT, RIGHT}

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mSpace = 0.1f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
