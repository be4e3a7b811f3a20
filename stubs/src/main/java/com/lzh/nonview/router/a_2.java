// Stand-in for the Router library's Router (obfuscated com.lzh.nonview.router.a_2): resolves a URL through the rules registered on b_2 to an activity route or an action route.
package com.lzh.nonview.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.h.g;
import com.lzh.nonview.router.h.h;
import com.lzh.nonview.router.h.k;

public class a_2 {
    private final Uri uri;
    private final RouteBundleExtras extras = new RouteBundleExtras();

    private a_2(Uri uri) {
        this.uri = uri;
    }

    // create(url)
    public static a_2 a(String url) {
        return new a_2(Uri.parse(url));
    }

    // create(uri)
    public static a_2 a(Uri uri) {
        return new a_2(uri);
    }

    // addExtras(bundle)
    public a_2 a(Bundle bundle) {
        extras.extras.putAll(bundle);
        return this;
    }

    // setCallback(callback): the app never sets one, so it is not kept.
    public a_2 a(k callback) {
        return this;
    }

    // getRoute(): an activity route, an action route, or for an unknown URL a route that only logs.
    public h b() {
        String key = ruleKey(uri);
        b_2 config = b_2.f();
        if (config.activityRules.containsKey(key)) {
            return new Routes.ActivityRoute(uri, extras, config.activityRules.get(key));
        }
        if (config.actionRules.containsKey(key)) {
            return new Routes.ActionRoute(uri, extras, config.actionRules.get(key));
        }
        return new Routes.Route(uri, extras);
    }

    // getActivityRoute(): null when the URL has no activity rule.
    public g c() {
        h route = b();
        if (route instanceof g) {
            return (g) route;
        }
        Log.w(Routes.TAG, "no activity route for " + uri);
        return null;
    }

    // open(context)
    public void a(Context context) {
        b().a(context);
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
