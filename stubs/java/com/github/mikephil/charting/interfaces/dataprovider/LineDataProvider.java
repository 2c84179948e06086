// Stand-in for MPAndroidChart's LineDataProvider (com.github.mikephil.charting): what a line
// renderer asks of its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Transformer;

public interface LineDataProvider {
    LineData getLineData();

    YAxis getAxis(YAxis.AxisDependency axis);

    Transformer getTransformer(YAxis.AxisDependency axis);
}
