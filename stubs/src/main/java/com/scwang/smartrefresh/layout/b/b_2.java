// Stand-in for SmartRefreshLayout 1.1's constant.RefreshState (obfuscated twin b.b_2; same constants as the real-named one). Hands on to nothing.
package com.scwang.smartrefresh.layout.b;

public enum b_2 {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading, LoadReleased,
    RefreshFinish, LoadFinish
}
