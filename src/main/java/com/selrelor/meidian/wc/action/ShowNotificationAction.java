/*
 * Posts a system notification whose tap opens DispatchActivity with the target URL as an extra.
 * onRouteTrigger reads title, content and target_url from the route extras, while the static
 * showNotification can also be called directly with those values.
 */
package com.selrelor.meidian.wc.action;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.DispatchActivity;
import com.selrelor.meidian.wc.utils.DialogHelper;
import com.lzh.nonview.router.route.ActionSupport;

public class ShowNotificationAction extends ActionSupport {
    @Override
    public void onRouteTrigger(Context context, Bundle extras) {
        XLog.i("ShowNotification");

        String title = extras.getString("title");
        String content = extras.getString("content");
        String targetUrl = extras.getString("target_url");
        showNotification(context, title, content, targetUrl);
    }

    public static void showNotification(Context context, String title, String content, String targetUrl) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, DispatchActivity.class);
        intent.putExtra("target_url", targetUrl);
        // One number serves as both the PendingIntent request code and the notification id.
        // PendingIntents differing only in extras count as the same one, so a different code keeps
        // each notification's target_url separate and lets it show alongside earlier ones rather
        // than replace them.
        int requestCode = DialogHelper.nextRequestCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT 指示如果已经存在的话保留之前的已存在的PendingIntent，只是替换原来Intent的extras的Bundle数据

        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new Notification.BigTextStyle().bigText(content))
                .setContentIntent(pendingIntent);
        notificationManager.notify(requestCode, builder.build());
    }
}
