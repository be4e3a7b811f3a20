// Stand-in for the Router library's IRoute (obfuscated com.lzh.nonview.router.h.i).
package com.lzh.nonview.router.h;

import android.content.Context;

public interface i {
    // open(context)
    void a(Context context);
}
