// Stand-in for SmartRefreshLayout 1.1's api.RefreshLayout; implemented by the stand-in SmartRefreshLayout. Hands on to nothing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
