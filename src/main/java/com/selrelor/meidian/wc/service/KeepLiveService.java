/*
 * Keeps a foreground service alive with an empty notification and ties the text-to-speech
 * synthesizer to the service's lifetime: it is initialised in onCreate and released in onDestroy.
 * Start commands carry no work, and START_STICKY asks the system to recreate the service after it
 * is killed.
 */
package com.selrelor.meidian.wc.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.voice.TtsManager;

public class KeepLiveService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showForegroundNotification();
        TtsManager.getInstance().initSynthesizer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    private void showForegroundNotification() {
        try {
            // Uses channel id "wangwang" and notification id 1; an exception from building or
            // starting foreground is only logged, and the service keeps running without foreground
            // status.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "wangwang");
            Notification notification = builder.build();
            startForeground(1, notification);
        } catch (Exception e) {
            XLog.i("KeepLiveService : startForeground failed " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification before the synthesizer is released.
        stopForeground(true);
        XLog.d("KeepLiveService : onDestroy");
        TtsManager.getInstance().release();
    }
}
