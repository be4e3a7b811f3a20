package com.selrelor.meidian.wc.analytics;

import android.content.Context;

import com.c.a.b_2;

public class PageTracker {

    public static void startSession() {
        b_2.b(true);
        b_2.a(false);
    }

    /**
     * Start and end must be paired. Both use the context's class name as the page name.
     */
    public static void trackPageStart(Context context) {
        b_2.a(context.getClass().getName());
        b_2.b(context);
    }

    public static void trackPageEnd(Context context) {
        b_2.b(context.getClass().getName());
        b_2.a(context);
    }
}
