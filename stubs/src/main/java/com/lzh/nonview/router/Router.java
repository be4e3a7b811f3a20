// Stand-in for the Router library's Router under its real name; hands on to a_2 (the same class under its obfuscated name).
package com.lzh.nonview.router;

import android.content.Context;

public class Router {
    private final a_2 router;

    private Router(a_2 router) {
        this.router = router;
    }

    public static Router create(String url) {
        return new Router(a_2.a(url));
    }

    public void open(Context context) {
        router.a(context);
    }
}
