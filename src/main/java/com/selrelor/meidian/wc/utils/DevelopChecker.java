/*
 * Opens the developer page after rapid repeated clicks on a view. Each attached listener keeps its
 * own click times: a click 5000 ms or more after the first click of the current run clears the run
 * and starts a new one with itself. When a run reaches ten clicks, the route opens and the run
 * resets.
 */
package com.selrelor.meidian.wc.utils;

import android.content.Context;
import android.view.View;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.router.RouteBuilder;

import java.util.ArrayList;
import java.util.List;

public class DevelopChecker {
    public static void attachListener(View v) {
        // Replaces any click listener already set on v.
        v.setOnClickListener(new CheckListener(v.getContext()));
    }

    static class CheckListener implements View.OnClickListener {
        Context context;

        public CheckListener(Context context) {
            this.context = context;
        }

        List<Long> clickTimes = new ArrayList<>();
        private final int threshold = 10;

        @Override
        public void onClick(View view) {
            recordClick(System.currentTimeMillis());
        }

        private void recordClick(long time) {
            XLog.i("addClick : " + time);
            if (!clickTimes.isEmpty()) {
                // The run is measured from its first click, not the previous one: clicks every 400
                // ms reach ten at 3600 ms, but a tenth click at 5000 ms clears the run and becomes
                // its first click.
                long lastTime = clickTimes.get(0);
                if (!isWithinWindow(time, lastTime)) {
                    clickTimes.clear();
                }
            }
            clickTimes.add(time);
            if (clickTimes.size() == threshold) {
                RouteBuilder.create("meidianwc://page/developer").open(context);
                // Cleared after opening, so ten more clicks are needed to open the page again.
                clickTimes.clear();
            }
        }

        private boolean isWithinWindow(long now, long last) {
            return now - last < 5000;
        }
    }
}
