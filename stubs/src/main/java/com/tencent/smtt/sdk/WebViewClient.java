// Stand-in for Tencent X5's WebViewClient; its methods are called by the system client that the
// stand-in WebView sets on its android.webkit.WebView. Hands on to nothing.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
