// Stand-in for lib_zxing's DisplayUtil (obfuscated com.uuzuche.lib_zxing.a_2). Hands on to the
// context's DisplayMetrics.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class a_2 {
    /** Screen width in px, set by activity.b_2.a(Context) [ZXingLibrary.initDisplayOpinion]. */
    public static int a;

    /** dip2px */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
