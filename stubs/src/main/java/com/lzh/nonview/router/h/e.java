// Stand-in for the Router library's browser-route check (obfuscated com.lzh.nonview.router.h.e).
package com.lzh.nonview.router.h;

import android.net.Uri;

public class e {
    // true for http and https URLs
    public static boolean a(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
