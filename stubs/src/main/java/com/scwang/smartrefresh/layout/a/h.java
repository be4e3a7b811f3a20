// Stand-in for SmartRefreshLayout 1.1's api.RefreshKernel (obfuscated a.h; a parameter type only). Hands on to nothing.
package com.scwang.smartrefresh.layout.a;

public interface h {
}
