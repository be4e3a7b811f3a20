// Stand-in for Tencent X5's WebChromeClient; called by the system chrome client that the stand-in
// WebView sets on its android.webkit.WebView. Hands on to nothing.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int progress) {
    }
}
