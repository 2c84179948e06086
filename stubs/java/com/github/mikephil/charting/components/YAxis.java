// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting), written from this app's
// callers: the left or right value axis; a range taken from the data keeps a tenth free below
// and above.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {LEFT, RIGHT}

    public YAxis(AxisDependency position) {
        // Position ignored; MPAndroidChart keeps it.
        mSpace = 0.1f;
    }
}
