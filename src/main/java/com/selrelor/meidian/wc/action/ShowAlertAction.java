/*
 * Shows an alert with optional confirm and cancel buttons, as a dialog over the current activity
 * in the foreground; in the background it both routes to the show_notification action and stores
 * the full message in DialogHelper for later.
 */
package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.bean.DialogMessage;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.ActivityTracker;
import com.selrelor.meidian.wc.utils.DialogHelper;
import com.lzh.nonview.router.route.ActionSupport;

public class ShowAlertAction extends ActionSupport {
    @Override
    public void onRouteTrigger(Context context, Bundle extras) {
        XLog.i("ShowAlert");

        String title = extras.getString("title");
        String body = extras.getString("body");
        String confirmButtonTitle = extras.getString("confirm_button");
        String cancelButtonTitle = extras.getString("cancel_button");
        String targetUrl = extras.getString("target_url");

        if (ActivityTracker.isForeground()) {
            DialogHelper.showDialogWithButtons(ActivityTracker.getCurrentActivity(),
                    title, body, confirmButtonTitle, cancelButtonTitle, targetUrl);
        } else {
            // Values go into the query string URL-encoded, not in a Bundle as in
            // NotificationAction.
            StringBuilder strBuilder = new StringBuilder();
            // The target is always the home page here, not the "target_url" extra, which is kept
            // only in the stored DialogMessage below.
            strBuilder.append("meidianwc://action/show_notification")
                    .append("?title=").append(Uri.encode(title))
                    .append("&content=").append(Uri.encode(body))
                    .append("&target_url=").append("meidianwc://page/home");
            RouteBuilder.create(strBuilder.toString()).open(context);

            // Only the first background alert is stored while the shown flag is set; later ones
            // still route to show_notification but are not saved.
            if (!DialogHelper.isShown()) {
                DialogHelper.setShown(true);
                DialogHelper.setDialogMessage(new DialogMessage(title, body, confirmButtonTitle,
                        cancelButtonTitle, targetUrl));
            }
        }
    }
}
