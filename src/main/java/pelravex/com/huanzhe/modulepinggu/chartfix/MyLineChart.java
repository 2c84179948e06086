/*
 * A line chart that replaces the library's default renderer with MyLineChartRenderer and passes
 * every touch to an optional listener before the base chart handles it.
 */
package pelravex.com.huanzhe.modulepinggu.chartfix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class MyLineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();

        // Runs after super.init() so the custom renderer replaces the default one.
        mRenderer = new MyLineChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /**
     * The cast holds only while init has installed a MyLineChartRenderer.
     */
    public void drawBottom(String cha){
        ((MyLineChartRenderer)mRenderer).setBottomLabel(cha);
    }

    public LineData getLineData() {
        return mData;
    }

    protected void onDetachedFromWindow() {
        // releases the bitmap in the renderer
        if (mRenderer != null && mRenderer instanceof LineChartRenderer) {
            ((LineChartRenderer) mRenderer).releaseBitmap();
        }
        super.onDetachedFromWindow();
    }
    /**
     * Calling init again builds a new renderer, so any bottom label set earlier is lost before the
     * data is cleared.
     */
    public  void reset(){
        init();
        clear();
    }
    public MyTouchListener listener;
    public void setOnMyTouchListener(MyTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the event straight to the base chart and skips the listener, so replayed events are
     * not reported back to it.
     */
    public void SimuEvent(MotionEvent event){
        super.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener only observes the event; the return value still comes from the base chart.
        if(listener!=null)
            listener.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public interface MyTouchListener {

        void onTouchEvent(MotionEvent event);

    }

}
