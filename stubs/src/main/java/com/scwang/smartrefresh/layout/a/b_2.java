// Stand-in for SmartRefreshLayout 1.1's DefaultRefreshHeaderCreator (obfuscated a.b_2). Hands on to nothing.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b_2 {
    f a(Context context, i layout);
}
