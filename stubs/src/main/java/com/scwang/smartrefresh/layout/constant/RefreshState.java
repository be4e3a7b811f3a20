// Stand-in for SmartRefreshLayout 1.1's constant.RefreshState. Hands on to nothing.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading, LoadReleased,
    RefreshFinish, LoadFinish
}
