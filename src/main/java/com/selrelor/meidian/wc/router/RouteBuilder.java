/*
 * Fluent builder that collects route parameters in a RouteOptions and opens them through the
 * Router library. create starts a builder for one URL, the setters fill the options, and open
 * builds the route and opens it with the given context. URLs that BrowserRoute accepts go to the
 * in-app webview page, with the target passed as "web_url". Any other URL becomes a router request
 * carrying the callback, interceptors, extras, flags, animations and request code.
 */
package com.selrelor.meidian.wc.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lzh.nonview.router.Router;
import com.lzh.nonview.router.interceptors.RouteInterceptor;
import com.lzh.nonview.router.route.BrowserRoute;
import com.lzh.nonview.router.route.IActivityRoute;
import com.lzh.nonview.router.route.IBaseRoute;
import com.lzh.nonview.router.route.IRoute;
import com.lzh.nonview.router.route.RouteCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 路由参数构造器
 */
public final class RouteBuilder {

    /**
     * Static and shared by all builders; buildRouter stores the current options under the URI and
     * clears the map once the route is configured.
     */
    private static Map<Uri, RouteOptions> optionsByUri = new HashMap<>();

    private String url;
    private RouteOptions options;
    RouteCallback callback;
    ArrayList<RouteInterceptor> interceptors = new ArrayList<>();

    private RouteBuilder() {
    }

    public static RouteBuilder create(String url) {
        RouteBuilder builder = new RouteBuilder();
        builder.url = url;
        builder.options = new RouteOptions();
        return builder;
    }

    /**
     * Merges into params, so repeated calls accumulate keys and later values replace earlier ones
     * for the same key.
     */
    public RouteBuilder putExtras(Bundle extras) {
        options.params.putAll(extras);
        return this;
    }

    /**
     * Replaces rather than merges. These extras are added to the Router before the base route is
     * taken, separately from params.
     */
    public RouteBuilder setExtras(Bundle extras) {
        options.extras = extras;
        return this;
    }

    public RouteBuilder addFlags(int flags) {
        // ORs into existing flags, so calls accumulate.
        options.flags = options.flags | flags;
        return this;
    }

    public RouteBuilder setRequestCode(int requestCode) {
        options.requestCode = requestCode;
        return this;
    }

    public RouteBuilder setAnimations(int enterAnim, int exitAnim) {
        options.enterAnim = enterAnim;
        options.exitAnim = exitAnim;
        return this;
    }

    /**
     * Does nothing when buildRouter returns null, which happens when the URL is empty.
     */
    public synchronized void open(Context context) {
        IRoute router = buildRouter();
        if (router != null) {
            router.open(context);
        }
    }

    private IRoute buildRouter() {
        IBaseRoute request = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Bundle params = options.params;
            if (BrowserRoute.canOpenRouter(uri)) {
                params.putString("web_url", url);
                // A web_url query parameter replaces the full URL as the page to load.
                String webUrl = uri.getQueryParameter("web_url");
                if (!TextUtils.isEmpty(webUrl)) {
                    params.putString("web_url", webUrl);
                }
                // Only params and requestCode carry over to the webview route; extras, flags,
                // animations, callback and interceptors are not applied on this path.
                request = Router.create("meidianwc://page/webview").getActivityRoute().requestCode(options.requestCode).addExtras(params);
            } else {
                optionsByUri.put(uri, options);
                Router builder = Router.create(uri);
                if (options.extras != null) {
                    builder.addExtras(options.extras);
                }
                request = builder.setCallback(callback).getBaseRoute();
                request.addExtras(options.params);
                // Null entries are skipped.
                if (!interceptors.isEmpty()) {
                    for (RouteInterceptor interceptor : interceptors) {
                        if (interceptor != null) {
                            request.addInterceptor(interceptor);
                        }
                    }
                }
                if (request instanceof IActivityRoute) {
                    IActivityRoute activityRequest = (IActivityRoute) request;
                    // Applied only when positive, so the default 0 adds no flags.
                    if (options.flags > 0) {
                        activityRequest.addFlags(options.flags);
                    }
                    // The -1 defaults leave animations unset unless setAnimations gave two
                    // non-negative values.
                    if (options.enterAnim >= 0 && options.exitAnim >= 0) {
                        activityRequest.setAnim(options.enterAnim, options.exitAnim);
                    }
                    // Set unconditionally, so the default -1 is passed when setRequestCode was
                    // never called.
                    activityRequest.requestCode(options.requestCode);
                }
                optionsByUri.clear();
            }
        }
        return request;
    }

    static class RouteOptions {
        int requestCode = -1;
        Bundle params = new Bundle();
        Bundle extras;
        int flags;
        int enterAnim = -1;
        int exitAnim = -1;
    }
}
