/*
 * Computed once, at class load, from Build.MANUFACTURER with case ignored.
 */
package com.selrelor.meidian.wc.utils;

import android.os.Build;

public class AppConfig {
    public static boolean isSamsung = "samsung".equalsIgnoreCase(Build.MANUFACTURER);
}
