// Stand-in for the Router library's RouteInterceptor (obfuscated com.lzh.nonview.router.d.a_2).
package com.lzh.nonview.router.d;

import android.content.Context;
import android.net.Uri;

import com.lzh.nonview.router.extras.RouteBundleExtras;

public interface a_2 {
    // intercept: true stops the route and calls b.
    boolean a(Uri uri, RouteBundleExtras extras, Context context);

    // onIntercepted
    void b(Uri uri, RouteBundleExtras extras, Context context);
}
