// Stand-in for the Router library's Router: resolves a URL through the rules registered on RouterConfiguration to an activity route or an action route.
package com.lzh.nonview.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.route.IActivityRoute;
import com.lzh.nonview.router.route.IBaseRoute;
import com.lzh.nonview.router.route.RouteCallback;

public class Router {
    private final Uri uri;
    private final RouteBundleExtras extras = new RouteBundleExtras();

    private Router(Uri uri) {
        this.uri = uri;
    }

    public static Router create(String url) {
        return new Router(Uri.parse(url));
    }

    public static Router create(Uri uri) {
        return new Router(uri);
    }

    public Router addExtras(Bundle bundle) {
        extras.extras.putAll(bundle);
        return this;
    }

    // The app never sets a callback, so it is not kept.
    public Router setCallback(RouteCallback callback) {
        return this;
    }

    // An activity route, an action route, or for an unknown URL a route that only logs.
    public IBaseRoute getBaseRoute() {
        String key = ruleKey(uri);
        RouterConfiguration config = RouterConfiguration.get();
        if (config.activityRules.containsKey(key)) {
            return new Routes.ActivityRoute(uri, extras, config.activityRules.get(key));
        }
        if (config.actionRules.containsKey(key)) {
            return new Routes.ActionRoute(uri, extras, config.actionRules.get(key));
        }
        return new Routes.Route(uri, extras);
    }

    // null when the URL has no activity rule.
    public IActivityRoute getActivityRoute() {
        IBaseRoute route = getBaseRoute();
        if (route instanceof IActivityRoute) {
            return (IActivityRoute) route;
        }
        Log.w(Routes.TAG, "no activity route for " + uri);
        return null;
    }

    public void open(Context context) {
        getBaseRoute().open(context);
    }

    // "scheme://host/path" without a trailing slash
    static String ruleKey(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        String key = uri.getScheme() + "://" + uri.getHost() + path;
        if (key.endsWith("/")) {
            key = key.substring(0, key.length() - 1);
        }
        return key;
    }
}
