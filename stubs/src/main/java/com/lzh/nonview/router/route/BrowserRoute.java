// Stand-in for the Router library's BrowserRoute, its check of web URLs only.
package com.lzh.nonview.router.route;

import android.net.Uri;

public class BrowserRoute {
    // true for http and https URLs
    public static boolean canOpenRouter(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
