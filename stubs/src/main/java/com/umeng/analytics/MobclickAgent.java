// Stand-in for the Umeng analytics agent (com.umeng.analytics.MobclickAgent, a static API): there is
// no analytics service; events (also logged to android.util.Log) and page starts/ends are kept in
// memory so a run can read them, everything else is dropped.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** Each event: its id and its params. */
    public static final List<Object[]> events = new ArrayList<>();
    /** Each page start ("start " + page) and end ("end " + page). */
    public static final List<String> pages = new ArrayList<>();

    public static void onEvent(Context context, String eventId, Map params) {
        Log.d("Analytics", eventId + " " + params);
        events.add(new Object[]{eventId, params});
    }

    public static void onPageStart(String page) {
        pages.add("start " + page);
    }

    public static void onPageEnd(String page) {
        pages.add("end " + page);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setDebugMode(boolean enabled) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }
}
