// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves;
// written from this app's callers. Holds one content view (the layout's child) between a header
// and a footer: pulled down while the content is at its top, it shows the header, and released
// past the header's height it refreshes (onRefresh) and keeps the header until finishRefresh;
// pulled up while the content is at its end, the same with the footer and onLoadMore, until
// finishLoadMore. After finishLoadMoreWithNoMoreData the footer says so and loads no more until
// resetNoMoreData.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View mContent;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshLoadMoreListener mListener;
    /** The content's shift: down (> 0) shows the header, up (< 0) the footer. */
    private int mSpinner;
    private boolean mRefreshing, mLoading, mNoMoreData, mDragging;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header);
        return this;
    }

    public RefreshLayout setRefreshFooter(ClassicsFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer);
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        moveSpinner(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Same snap back as finishRefresh, where SmartRefreshLayout animates the footer out of
        // view.
        mLoading = false;
        moveSpinner(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        // The footer keeps its no-more text until the next moveSpinner redraws it, whereas
        // SmartRefreshLayout's resetNoMoreData puts the footer back to its pull text at once.
        mNoMoreData = false;
        return this;
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mHeader != null) {
            mHeader.setState(mRefreshing ? ClassicsHeader.REFRESHING
                    : spinner >= mHeader.getMeasuredHeight() ? ClassicsHeader.RELEASE : ClassicsHeader.PULL);
        }
        if (mFooter != null) {
            mFooter.setState(mNoMoreData ? ClassicsFooter.NO_MORE : mLoading ? ClassicsFooter.LOADING
                    : -spinner >= mFooter.getMeasuredHeight() ? ClassicsFooter.RELEASE : ClassicsFooter.PULL);
        }
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null || mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !mContent.canScrollVertically(-1) && mHeader != null
                        || -dy > mTouchSlop && !mContent.canScrollVertically(1) && mFooter != null) {
                    mDragging = true;
                    mDownY = ev.getY() - (dy > 0 ? mTouchSlop : -mTouchSlop);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging && !onInterceptTouchEvent(ev)) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && mContent != null;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int pulled = (int) ((ev.getY() - mDownY) / 2);
                moveSpinner(pulled > 0 ? (mHeader == null ? 0 : pulled) : (mFooter == null ? 0 : pulled));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mHeader != null && mSpinner >= mHeader.getMeasuredHeight()) {
                    mRefreshing = true;
                    moveSpinner(mHeader.getMeasuredHeight());
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (mFooter != null && -mSpinner >= mFooter.getMeasuredHeight() && !mNoMoreData) {
                    // Load more starts only from a pull released past the footer's height;
                    // SmartRefreshLayout, by default, also starts it by itself once the list is
                    // scrolled to its end.
                    mLoading = true;
                    moveSpinner(-mFooter.getMeasuredHeight());
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else {
                    moveSpinner(0);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (mContent != null) {
            mContent.measure(exactWidth, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = mContent.getMeasuredHeight();
            }
        }
        if (mHeader != null) {
            mHeader.measure(exactWidth, unspecified);
        }
        if (mFooter != null) {
            mFooter.measure(exactWidth, unspecified);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        if (mContent != null) {
            mContent.layout(0, mSpinner, width, height + mSpinner);
        }
        if (mHeader != null) {
            mHeader.layout(0, mSpinner - mHeader.getMeasuredHeight(), width, mSpinner);
        }
        if (mFooter != null) {
            mFooter.layout(0, height + mSpinner, width, height + mSpinner + mFooter.getMeasuredHeight());
        }
    }
}
