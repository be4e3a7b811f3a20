/*
 * Thin wrapper over MobclickAgent. startSession turns on debug mode and disables automatic
 * activity duration tracking, so page durations come from paired trackPageStart and trackPageEnd
 * calls, keyed by the context's full class name.
 */
package com.selrelor.meidian.wc.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class PageTracker {

    public static void startSession() {
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
    }

    public static void trackPageStart(Context context) {
        MobclickAgent.onPageStart(context.getClass().getName());
        MobclickAgent.onResume(context);
    }

    public static void trackPageEnd(Context context) {
        MobclickAgent.onPageEnd(context.getClass().getName());
        MobclickAgent.onPause(context);
    }
}
