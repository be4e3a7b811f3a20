/*
 * Route interceptor that sends the user to the login page when the target URI has a needLogin
 * query parameter and nobody is logged in. The original URI and extras go to the login route as
 * "uri" and "extras".
 */
package com.selrelor.meidian.wc.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.selrelor.meidian.wc.utils.UserPrefs;
import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.interceptors.RouteInterceptor;

/**
 * 通过路由拦截器实现登录的拦截
 */

public class LoginInterceptor implements RouteInterceptor {

    /**
     * Single shared instance, created eagerly.
     */
    private static LoginInterceptor instance = new LoginInterceptor();
    public static LoginInterceptor getInstance() {
        return instance;
    }

    @Override
    public boolean intercept(Uri uri, RouteBundleExtras extras, Context context) {
        // 如果目标页面是登录页则不应被拦截
        return !isLoginPage(uri) && needsLogin(uri) && !UserPrefs.getInstance().isLoggedIn();
    }


    @Override
    public void onIntercepted(Uri uri, RouteBundleExtras extras, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("uri", uri.toString());
        bundle.putParcelable("extras", extras);
        RouteBuilder.create("meidianwc://page/login").putExtras(bundle).open(context);
    }

    boolean needsLogin(Uri uri) {
        // Only presence matters: needLogin with any value, even an empty one, requires login.
        return uri.getQueryParameter("needLogin") != null;
    }

    boolean isLoginPage(Uri uri) {
        // Compares only scheme, host and path, ignoring the query and one trailing slash, so the
        // login path with a trailing slash and query still matches.
        return stripTrailingSlash(uri.getScheme() + "://" + uri.getHost() + uri.getPath()).equals(stripTrailingSlash("meidianwc://page/login"));
    }

    public static String stripTrailingSlash(String url) {
        // Removes at most one slash; "a//" becomes "a/".
        if (url.endsWith("/")) {
            return url.substring(0, url.length() - 1);
        }
        return url;
    }
}
