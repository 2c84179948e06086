package pelravex.com.huanzhe.modulepinggu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The ruler of the BMI and blood-sugar screens: a horizontal scroll view that tells its listener
 * where the scrolling came to rest. startScrollerTask (called on each move) checks every 100 ms
 * until two checks find the same position.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {
    private static final int CHECK_DELAY = 100;
    private OnScrollStopListner onScrollStopListner;
    private int lastScrollX;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int x = getScrollX();
            // The same position on two checks 100 ms apart counts as rest. The listener gets that
            // x once, and the checks end.
            if (x == lastScrollX) {
                if (onScrollStopListner != null) {
                    onScrollStopListner.onScrollChange(x);
                }
            } else {
                lastScrollX = x;
                // Still moving, so the position is kept and checked again after another 100 ms.
                postDelayed(this, CHECK_DELAY);
            }
        }
    };

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startScrollerTask() {
        lastScrollX = getScrollX();
        // Dropping the pending check keeps only one in flight, however often this is called. Each
        // call restarts the 100 ms wait.
        removeCallbacks(scrollerTask);
        postDelayed(scrollerTask, CHECK_DELAY);
    }

    public void setOnScrollStopListner(OnScrollStopListner listener) {
        this.onScrollStopListner = listener;
    }

    public interface OnScrollStopListner {
        void onScrollChange(int scrollX);
    }
}
