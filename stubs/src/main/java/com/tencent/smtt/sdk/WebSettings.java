// Stand-in for Tencent X5's WebSettings (the type of WebView.getSettings(), never named by the app):
// hands on to the system android.webkit.WebSettings. The app-cache settings have no system
// counterpart since API 33 and are dropped.
package com.tencent.smtt.sdk;

public class WebSettings {
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    /** setJavaScriptEnabled */
    public void b(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    /** getUserAgentString */
    public String a() {
        return settings.getUserAgentString();
    }

    /** setUserAgentString */
    public void a(String userAgent) {
        settings.setUserAgentString(userAgent);
    }

    /** Likely setDomStorageEnabled. */
    public void d(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    /** Likely setAppCacheMaxSize: dropped. */
    public void a(long bytes) {
    }

    /** Likely setAppCachePath: dropped. */
    public void b(String path) {
    }

    /** Likely setAppCacheEnabled: dropped. */
    public void a(boolean enabled) {
    }

    /** Likely setDatabaseEnabled. */
    public void c(boolean enabled) {
        settings.setDatabaseEnabled(enabled);
    }
}
