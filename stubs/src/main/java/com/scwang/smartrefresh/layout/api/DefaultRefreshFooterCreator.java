// Stand-in for SmartRefreshLayout 1.1's api.DefaultRefreshFooterCreator. Hands on to nothing.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
