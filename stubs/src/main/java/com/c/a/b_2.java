// Stand-in for the analytics agent (obfuscated com.c.a.b_2, a MobclickAgent-style static API): there is
// no analytics service; events go to android.util.Log, everything else is dropped.
package com.c.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class b_2 {
    /** onEvent */
    public static void a(Context context, String eventId, Map params) {
        Log.d("Analytics", eventId + " " + params);
    }

    /** onPageStart */
    public static void a(String page) {
    }

    /** onPageEnd */
    public static void b(String page) {
    }

    /** onResume */
    public static void b(Context context) {
    }

    /** onPause */
    public static void a(Context context) {
    }

    /** A session setting (called with true). */
    public static void b(boolean enabled) {
    }

    /** A session setting (called with false). */
    public static void a(boolean enabled) {
    }
}
