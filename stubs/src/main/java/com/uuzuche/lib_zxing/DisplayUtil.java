// Stand-in for lib_zxing's DisplayUtil (com.uuzuche.lib_zxing.DisplayUtil). Hands on to the
// context's DisplayMetrics.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {
    /** Screen width in px, set by activity.ZXingLibrary.initDisplayOpinion(Context). */
    public static int screenWidthPx;

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
