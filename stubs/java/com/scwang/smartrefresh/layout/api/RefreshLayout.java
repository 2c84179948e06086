// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout), which no
// registry serves: what the refresh listeners are handed and the callers call to end a refresh
// or a load.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();
}
