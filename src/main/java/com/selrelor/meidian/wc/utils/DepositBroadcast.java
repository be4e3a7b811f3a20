/*
 * Carries a boolean deposit query result from sendResult to the listener set in register, through
 * a broadcast limited to the app's own package. A random token made per instance goes into each
 * sent intent, and the receiver ignores any intent whose token differs, so only broadcasts sent by
 * this same instance reach the listener. register must come before sendResult for the result to be
 * heard. Each register replaces the previous listener.
 */
package com.selrelor.meidian.wc.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.math.BigInteger;
import java.security.SecureRandom;

public class DepositBroadcast {
    private static DepositBroadcast instance = new DepositBroadcast();
    public DepositListener listener;
    /**
     * 130 random bits written in base 32, about 26 characters; new each process, since the single
     * instance is created at class load.
     */
    private final String token = new BigInteger(130, new SecureRandom()).toString(32);

    public static DepositBroadcast getInstance() {
        return instance;
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null && token.equals(intent.getStringExtra(EXTRA_TOKEN))) {
                // A missing success extra reads as false.
                boolean succ = intent.getBooleanExtra(DepositBroadcast.SUCCESS, false);
                listener.onResult(succ);
            }
        }
    };

    /**
     * 注册查询保证金结果广播
     */
    public void register(Context context, DepositListener listener) {
        this.listener = listener;
        context.registerReceiver(receiver, new IntentFilter(ACTION_DEPOSIT_MESSAGE));
    }

    /**
     * 取消注册查询保证金结果广播
     */
    public void unregister(Context context) {
        context.unregisterReceiver(receiver);
    }

    /**
     * 发送保证金结果广播
     */
    public void sendResult(Context context, boolean succ) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DEPOSIT_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(DepositBroadcast.SUCCESS, succ);
        intent.putExtra(EXTRA_TOKEN, token);
        context.sendBroadcast(intent);
    }

    /**
     * 广播常量
     */

    public static final String SUCCESS = "success";
    public static final String ACTION_DEPOSIT_MESSAGE = "com.selrelor.meidian.wc.action_deposit_message";
    private static final String EXTRA_TOKEN = "token";

    public interface DepositListener {
        void onResult(boolean succ);
    }
}
