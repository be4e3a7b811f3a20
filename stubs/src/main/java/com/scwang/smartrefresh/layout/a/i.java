// Stand-in for SmartRefreshLayout 1.1's api.RefreshLayout (obfuscated a.i; a parameter type only). Hands on to nothing.
package com.scwang.smartrefresh.layout.a;

public interface i {
}
