/*
 * Carries top-bar text updates inside the process through LocalBroadcastManager. sendUpdate packs
 * the text, URL, text color and background color into a broadcast with the action
 * "com.selrelor.meidian.wc.action_update_top"; the shared receiver unpacks the same four keys and
 * passes them to the current listener. register stores the listener and registers the receiver,
 * and unregister reverses both, so the two calls are meant to be paired.
 */
package com.selrelor.meidian.wc.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 顶部文字更新广播的发送与接收
 */
public class TopBarUpdater {

    /**
     * Created eagerly when the class loads; every caller shares the one receiver and listener.
     */
    private static TopBarUpdater instance = new TopBarUpdater();

    public static TopBarUpdater getInstance() {
        return instance;
    }

    /**
     * Holds a single listener; the most recent register call replaces any earlier one.
     */
    public UpdateListener listener;

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that arrives with no listener set is dropped.
            if (listener != null) {
                // The keys must match those written in sendUpdate; a missing extra reaches the
                // listener as null.
                String text = intent.getStringExtra("text");
                String url = intent.getStringExtra("url");
                String textColor = intent.getStringExtra("color");
                String bgColor = intent.getStringExtra("bg_color");
                listener.onUpdate(text, url, textColor, bgColor);
            }
        }
    };

    public void register(Context context, UpdateListener listener) {
        this.listener = listener;
        // Local broadcasts stay inside this process, and only the action
        // "com.selrelor.meidian.wc.action_update_top" is received.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("com.selrelor.meidian.wc.action_update_top"));
    }

    public void unregister(Context context) {
        // The listener is dropped too, so the unregistered screen is not kept.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        listener = null;
    }

    public void sendUpdate(Context context, String text, String url, String color, String bgColor) {
        Intent intent = new Intent();
        intent.setAction("com.selrelor.meidian.wc.action_update_top");
        intent.putExtra("text", text);
        intent.putExtra("url", url);
        intent.putExtra("color", color);
        intent.putExtra("bg_color", bgColor);
        // LocalBroadcastManager.sendBroadcast queues the intent and delivers it later on the main
        // thread, so the listener has not run when this method returns.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public interface UpdateListener {
        void onUpdate(String text, String url, String colorStr, String bgColorStr);
    }
}
