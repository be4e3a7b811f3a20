// Stand-in for SmartRefreshLayout 1.1's api.RefreshFooter. Hands on to nothing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}
