// Stand-in for Tencent X5's WebSettings (the type of WebView.getSettings(), never named by the app):
// hands on to the system android.webkit.WebSettings. The app-cache settings have no system
// counterpart since API 33 and are dropped.
package com.tencent.smtt.sdk;

public class WebSettings {
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    public void setUserAgentString(String userAgent) {
        settings.setUserAgentString(userAgent);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    /** Dropped. */
    public void setAppCacheMaxSize(long bytes) {
    }

    /** Dropped. */
    public void setAppCachePath(String path) {
    }

    public void setAllowFileAccess(boolean enabled) {
        settings.setAllowFileAccess(enabled);
    }

    /** Dropped. */
    public void setAppCacheEnabled(boolean enabled) {
    }
}
