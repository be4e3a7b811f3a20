/*
 * Tracks Android activities through application lifecycle callbacks, so the rest of the app can
 * ask which activity was last started, which activities exist, and whether the app is in the
 * foreground. register must be called with the Application before the getters mean anything; until
 * then the list is empty, currentActivity is null and foreground is false. A started-activity
 * counter drives the foreground flag: going from zero to one started activity marks a return to
 * the foreground, and going from one back to zero marks going to the background. All state is
 * static and shared across the process.
 */
package com.selrelor.meidian.wc.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elvishew.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {
    /**
     * Last activity to reach onStart; it is not cleared on stop or destroy, so it may refer to a
     * stopped or destroyed activity.
     */
    private static Activity currentActivity;

    /**
     * Activities between onStart and onStop; e.g. A started (1), B started (2), A stopped (1)
     * keeps the app in the foreground.
     */
    private static int startedCount = 0;

    private static boolean foreground = false;

    /**
     * Activities created and not yet destroyed, in creation order.
     */
    private static List<Activity> activities = new ArrayList<>();

    /**
     * 注册activity生命周期回调，跟踪前后台状态
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                currentActivity = activity;
                // Only the first start after zero counts as coming back; starting another activity
                // while one is visible changes nothing.
                if(startedCount == 1) {
                    onBackToForeground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                if(startedCount == 0) {
                    onForegroundToBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * 获取所有打开的activity
     * @return activity list
     */
    public static List<Activity> getActivities() {
        // Returns the live list, not a copy, so callers see later changes and any change they make
        // alters the tracker's own list.
        return activities;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void onBackToForeground() {
        XLog.d("back2Foreground");
        foreground = true;
    }

    public static void onForegroundToBackground() {
        foreground = false;
        XLog.d("fore2Background");
    }

    public static boolean isForeground(){
        return foreground;
    }

}
