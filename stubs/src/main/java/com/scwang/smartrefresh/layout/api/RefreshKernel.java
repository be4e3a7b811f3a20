// Stand-in for SmartRefreshLayout 1.1's api.RefreshKernel (a parameter type only). Hands on to nothing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
