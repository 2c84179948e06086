// Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh.layout): told when
// the list is pulled down and released to refresh.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
