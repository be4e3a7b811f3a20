// Stand-in for the analytics agent (obfuscated com.c.a.b_2, a MobclickAgent-style static API): there is
// no analytics service; events (also logged to android.util.Log) and page starts/ends are kept in
// memory so a run can read them, everything else is dropped.
package com.c.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class b_2 {
    /** Each event: its id and its params. */
    public static final List<Object[]> events = new ArrayList<>();
    /** Each page start ("start " + page) and end ("end " + page). */
    public static final List<String> pages = new ArrayList<>();

    /** onEvent */
    public static void a(Context context, String eventId, Map params) {
        Log.d("Analytics", eventId + " " + params);
        events.add(new Object[]{eventId, params});
    }

    /** onPageStart */
    public static void a(String page) {
        pages.add("start " + page);
    }

    /** onPageEnd */
    public static void b(String page) {
        pages.add("end " + page);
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
