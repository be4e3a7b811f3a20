/*
 * Converts dp to pixels and reports the screen size from the application context's display
 * metrics. Width and height are read on the first request and cached for the process, with width
 * always the shorter side, so the values do not depend on the orientation at that moment. If the
 * window manager is unavailable, both getters return 0 and the next call tries again.
 */
package com.selrelor.meidian.wc.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.selrelor.meidian.wc.WCApplication;

public class DisplayUtils {
    private static ScreenSize screenSize = null;

    public static int dpToPx(float dp) {
        Resources r = WCApplication.getContext().getResources();
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28 px.
        return (int) (dp * r.getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        initScreenSize();
        return screenSize != null ? screenSize.width : 0;
    }

    public static int getScreenHeight() {
        initScreenSize();
        return screenSize != null ? screenSize.height : 0;
    }

    private static void initScreenSize() {
        if (screenSize == null) {
            DisplayMetrics metric = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) WCApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(metric);
                // E.g. a landscape reading of 1920x1080 is stored as width 1080, height 1920.
                if (metric.widthPixels > metric.heightPixels) { // 保证宽为较短的一边
                    screenSize = new ScreenSize(metric.heightPixels, metric.widthPixels);
                } else {
                    screenSize = new ScreenSize(metric.widthPixels, metric.heightPixels);
                }
            }
        }
    }

    public static class ScreenSize {
        private int width;
        private int height;

        ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @NonNull
        @Override
        public String toString() {
            return "(" + width + "," + height + ")";
        }
    }
}
