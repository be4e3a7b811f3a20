// Stand-in for the Router library's RouterConfiguration (obfuscated com.lzh.nonview.router.b_2): holds the route table and the global interceptor.
package com.lzh.nonview.router;

import android.app.Activity;

import com.lzh.nonview.router.module.RouteCreator;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    final Map<String, Class<? extends Activity>> activityRules = new HashMap<>();
    final Map<String, Class<? extends com.lzh.nonview.router.h.b_2>> actionRules = new HashMap<>();
    com.lzh.nonview.router.d.a_2 interceptor;

    // get()
    public static b_2 f() {
        return INSTANCE;
    }

    // addRouteCreator(creator)
    public void a(RouteCreator creator) {
        activityRules.putAll(creator.createActivityRules());
        actionRules.putAll(creator.createActionRules());
    }

    // setInterceptor(interceptor): applied before each route's own interceptors.
    public void a(com.lzh.nonview.router.d.a_2 interceptor) {
        this.interceptor = interceptor;
    }
}
