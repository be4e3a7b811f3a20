// Stand-in for lib_zxing's ZXingLibrary (com.uuzuche.lib_zxing.activity.ZXingLibrary). Hands on to the context's DisplayMetrics.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    /** Stores the screen width for DisplayUtil. */
    public static void initDisplayOpinion(Context context) {
        // Stores only the width; the library also records height and density.
        com.uuzuche.lib_zxing.DisplayUtil.screenWidthPx = context.getResources().getDisplayMetrics().widthPixels;
    }
}
