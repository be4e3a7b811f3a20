// Stand-in for Tencent X5's CookieManager; hands on to android.webkit.CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static CookieManager instance;

    public static synchronized CookieManager getInstance() {
        if (instance == null) instance = new CookieManager();
        return instance;
    }

    /** setAcceptCookie */
    public void a(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    /** setCookie */
    public void a(String url, String cookie) {
        android.webkit.CookieManager.getInstance().setCookie(url, cookie);
    }
}
