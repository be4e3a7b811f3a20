// Stand-in for lib_zxing's ZXingLibrary (obfuscated activity.b_2). Hands on to the context's DisplayMetrics.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class b_2 {
    /** initDisplayOpinion: stores the screen width for DisplayUtil. */
    public static void a(Context context) {
        com.uuzuche.lib_zxing.a_2.a = context.getResources().getDisplayMetrics().widthPixels;
    }
}
