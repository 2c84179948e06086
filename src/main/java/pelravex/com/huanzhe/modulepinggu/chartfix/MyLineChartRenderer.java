package pelravex.com.huanzhe.modulepinggu.chartfix;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * MyLineChart's renderer: the line chart, and the name of the x axis (set by drawBottom, e.g.
 * "日期") on the row of the x labels, left of the first one. The last name set is drawn.
 */
public class MyLineChartRenderer extends LineChartRenderer {
    private String bottomLabel;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // Grey, 10 dp text, right-aligned.
        labelPaint.setColor(Color.parseColor("#999999"));
        labelPaint.setTextSize(Utils.convertDpToPixel(10f));
        // With right alignment the x given to drawText is where the text ends. Any label then ends
        // 2 dp left of the content area, whatever its length.
        labelPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setBottomLabel(String label) {
        this.bottomLabel = label;
    }

    @Override
    public void drawExtras(Canvas c) {
        super.drawExtras(c);
        if (bottomLabel != null) {
            // y is the baseline, 1.5 text sizes below the content bottom: with 10 dp text, 15 dp
            // below. It is drawn after super.drawExtras, so it lies on top. A null label draws
            // nothing.
            c.drawText(bottomLabel, mViewPortHandler.contentLeft() - Utils.convertDpToPixel(2f),
                    mViewPortHandler.contentBottom() + labelPaint.getTextSize() * 1.5f, labelPaint);
        }
    }
}
