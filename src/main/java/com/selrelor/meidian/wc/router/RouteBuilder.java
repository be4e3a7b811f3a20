package com.selrelor.meidian.wc.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lzh.nonview.router.h.e;
import com.lzh.nonview.router.h.g;
import com.lzh.nonview.router.h.h;
import com.lzh.nonview.router.h.i;
import com.lzh.nonview.router.h.k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 路由参数构造器
 */
public final class RouteBuilder {

    /**
     * Filled and cleared within the same branch of buildRouter.
     */
    private static Map<Uri, RouteOptions> optionsByUri = new HashMap<>();

    private String url;
    private RouteOptions options;
    k callback;
    ArrayList<com.lzh.nonview.router.d.a_2> interceptors = new ArrayList<>();

    private RouteBuilder() {
    }

    public static RouteBuilder create(String url) {
        RouteBuilder builder = new RouteBuilder();
        builder.url = url;
        builder.options = new RouteOptions();
        return builder;
    }

    public RouteBuilder putExtras(Bundle extras) {
        // Merged into params; repeated keys overwrite earlier values.
        options.params.putAll(extras);
        return this;
    }

    public RouteBuilder setExtras(Bundle extras) {
        // Replaces any earlier extras instead of merging them.
        options.extras = extras;
        return this;
    }

    public RouteBuilder addFlags(int flags) {
        // Flags accumulate by bitwise OR across calls.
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

    public synchronized void open(Context context) {
        i router = buildRouter();
        // Nothing opens when url is empty.
        if (router != null) {
            router.a(context);
        }
    }

    private i buildRouter() {
        h request = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Bundle params = options.params;
            if (e.a(uri)) {
                // web_url defaults to the whole url, and the uri's own web_url query parameter
                // overrides it.
                params.putString("web_url", url);
                String webUrl = uri.getQueryParameter("web_url");
                if (!TextUtils.isEmpty(webUrl)) {
                    params.putString("web_url", webUrl);
                }
                // On this path only requestCode and params apply; extras, flags, animations,
                // callback and interceptors are ignored.
                request = com.lzh.nonview.router.a_2.a("meidianwc://page/webview").c().a(options.requestCode).a(params);
            } else {
                optionsByUri.put(uri, options);
                com.lzh.nonview.router.a_2 builder = com.lzh.nonview.router.a_2.a(uri);
                if (options.extras != null) {
                    builder.a(options.extras);
                }
                request = builder.a(callback).b();
                request.a(options.params);
                if (!interceptors.isEmpty()) {
                    for (com.lzh.nonview.router.d.a_2 interceptor : interceptors) {
                        // Null interceptors are skipped.
                        if (interceptor != null) {
                            request.a(interceptor);
                        }
                    }
                }
                if (request instanceof g) {
                    g activityRequest = (g) request;
                    // Flags are applied only when positive.
                    if (options.flags > 0) {
                        activityRequest.b(options.flags);
                    }
                    // Animations are applied only when both are set; -1 means unset.
                    if (options.enterAnim >= 0 && options.exitAnim >= 0) {
                        activityRequest.a(options.enterAnim, options.exitAnim);
                    }
                    // Always passed, -1 when none was set.
                    activityRequest.a(options.requestCode);
                }
                optionsByUri.clear();
            }
        }
        return request;
    }

    static class RouteOptions {
        /**
         * -1 marks an unset request code or animation.
         */
        int requestCode = -1;
        Bundle params = new Bundle();
        Bundle extras;
        int flags;
        int enterAnim = -1;
        int exitAnim = -1;
    }
}
