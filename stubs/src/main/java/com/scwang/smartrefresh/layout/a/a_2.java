// Stand-in for SmartRefreshLayout 1.1's DefaultRefreshFooterCreator (obfuscated a.a_2). Hands on to nothing.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface a_2 {
    e a(Context context, i layout);
}
