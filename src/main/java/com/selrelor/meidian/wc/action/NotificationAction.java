/*
 * Presents a title and body message: as a button dialog over the current activity when the app is
 * in the foreground, otherwise by routing it to the show_notification action URL.
 */
package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.ActivityTracker;
import com.selrelor.meidian.wc.utils.DialogHelper;
import com.lzh.nonview.router.route.ActionSupport;

public class NotificationAction extends ActionSupport {
    @Override
    public void onRouteTrigger(Context context, Bundle extras) {
        XLog.i("Notification");

        String title = extras.getString("title");
        String body = extras.getString("body");
        String confirmButtonTitle = extras.getString("confirm_button");
        String cancelButtonTitle = extras.getString("cancel_button");
        String targetUrl = extras.getString("target_url");

        if (ActivityTracker.isForeground()) {
            DialogHelper.showDialogWithButtons(ActivityTracker.getCurrentActivity(),
                    title, body, confirmButtonTitle, cancelButtonTitle, targetUrl);
        } else {
            // The body goes under "content", the key ShowNotificationAction reads; the button
            // titles are not passed on in this path.
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", body);
            bundle.putString("target_url", targetUrl);

            RouteBuilder.create("meidianwc://action/show_notification")
                    .putExtras(bundle)
                    .open(context);
        }
    }
}
