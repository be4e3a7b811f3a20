// Stand-in for SmartRefreshLayout 1.1's listener.OnRefreshLoadMoreListener (the refresh and load-more listeners in one). Hands on to nothing.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);

    void onRefresh(RefreshLayout refreshLayout);
}
