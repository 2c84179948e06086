/*
 * Enables the swipe-to-refresh gesture only while the list is scrolled fully to the top, and
 * passes each onScroll on to an optional wrapped listener. onScrollStateChanged is left empty and
 * is not passed on.
 */
package pelravex.com.huanzhe.sickmodule;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

public class SwpipeListViewOnScrollListener implements AbsListView.OnScrollListener {
    private AbsListView.OnScrollListener mOnScrollListener;
    private SwipeRefreshLayout mSwipeView;
    public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView) {
        mSwipeView = swipeView;
    }
    public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView,  AbsListView.OnScrollListener onScrollListener) {
        mSwipeView = swipeView;
        mOnScrollListener = onScrollListener;
    }

    @SuppressLint("NewApi")
   @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        View firstView = view.getChildAt(0);
        // The list counts as at the top when position 0 is visible and its view starts at y 0.
        // With no child views it is also treated as at the top.
        if (firstVisibleItem == 0
                && (firstView == null || firstView.getTop() == 0)) {
            mSwipeView.setEnabled(true);
        } else {
            mSwipeView.setEnabled(false);
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {}
}
