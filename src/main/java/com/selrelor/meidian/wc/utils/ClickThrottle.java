/*
 * Lets a click through only when more than 2000 ms have passed since the last allowed one,
 * process-wide.
 */
package com.selrelor.meidian.wc.utils;

public class ClickThrottle {
    private static long lastTime = 0;

    public static boolean allowClick() {
        if (System.currentTimeMillis() - lastTime > 2000) {
            lastTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
