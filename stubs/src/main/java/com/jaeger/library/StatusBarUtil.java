// Stand-in for StatusBarUtil (com.jaeger.library.StatusBarUtil); hands on to Window.setStatusBarColor (API 21+).
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    /** The status bar takes the colour, darkened by statusBarAlpha (0 = the colour as is, 255 = black). */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        // Below API 21 this does nothing; StatusBarUtil also tints KitKat status bars with an
        // added view.
        if (Build.VERSION.SDK_INT >= 21) {
            float keep = 1 - statusBarAlpha / 255f;
            int shown = Color.rgb((int) (Color.red(color) * keep + 0.5f), (int) (Color.green(color) * keep + 0.5f),
                    (int) (Color.blue(color) * keep + 0.5f));
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(shown);
        }
    }
}
