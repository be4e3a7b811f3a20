// Stand-in for SmartRefreshLayout 1.1's api.RefreshHeader. Hands on to nothing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
