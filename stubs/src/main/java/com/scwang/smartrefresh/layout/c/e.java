// Stand-in for SmartRefreshLayout 1.1's listener.OnRefreshLoadMoreListener (obfuscated c.e). Hands on to nothing.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.i;

public interface e {
    /** onLoadMore */
    void a(i refreshLayout);

    /** onRefresh */
    void b(i refreshLayout);
}
