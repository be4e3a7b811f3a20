// Stand-in for the Router library's RouterConfiguration: holds the route table and the global interceptor.
package com.lzh.nonview.router;

import android.app.Activity;

import com.lzh.nonview.router.interceptors.RouteInterceptor;
import com.lzh.nonview.router.module.RouteCreator;
import com.lzh.nonview.router.route.ActionSupport;

import java.util.HashMap;
import java.util.Map;

public class RouterConfiguration {
    private static final RouterConfiguration INSTANCE = new RouterConfiguration();

    final Map<String, Class<? extends Activity>> activityRules = new HashMap<>();
    final Map<String, Class<? extends ActionSupport>> actionRules = new HashMap<>();
    RouteInterceptor interceptor;

    public static RouterConfiguration get() {
        return INSTANCE;
    }

    public void addRouteCreator(RouteCreator creator) {
        activityRules.putAll(creator.createActivityRouteRules());
        actionRules.putAll(creator.createActionRouteRules());
    }

    // Applied before each route's own interceptors.
    public void setInterceptor(RouteInterceptor interceptor) {
        this.interceptor = interceptor;
    }
}
