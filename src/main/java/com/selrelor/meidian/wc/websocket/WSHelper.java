/*
 * Holds the socket URL, heartbeat interval and last access token in static fields. Each public
 * call becomes an intent for WSService, delivered through startService, so commands reach the
 * service whether or not it is running. setConfig must run before startService, while the control
 * calls skip that check. Every failure from startService is swallowed.
 */
package com.selrelor.meidian.wc.websocket;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selrelor.meidian.wc.utils.KeepAliveUtils;

/**
 * 启动 WSService 并向其发送消息与连接控制命令
 */
public class WSHelper {
    /**
     * Empty until setConfig; while either this or the interval is empty, startService sends
     * nothing and schedules no keep-alive.
     */
    private static String sWsUrl = "";
    private static String sWsInterval = "";
    /**
     * Last token given to a start, reset or refresh call; sendMessage reuses it and passes null
     * before any of those has run.
     */
    private static String sAccessToken;

    public static void setConfig(WsInitConfig config) {
        sWsUrl = config.socketUrl;
        sWsInterval = config.heartbeatTime;
    }

    public static String getWSUrl() {
        return sWsUrl;
    }

    public static void startService(@NonNull Context context, String accessToken) {
        sAccessToken = accessToken;
        // The token is stored before this check, so it is kept even when the service is not
        // started.
        if (TextUtils.isEmpty(sWsUrl) || TextUtils.isEmpty(sWsInterval)) {
            return;
        }
        try {
            Intent i = new Intent(context, WSService.class);
            i.setAction(WSService.WS_PUBLISH_MSG_INTENT);
            i.putExtra(WSService.INTENT_URL, sWsUrl);
            i.putExtra(WSService.INTENT_ACCESS_TOKEN, accessToken);
            i.putExtra(WSService.INTENT_HEART_INTERVAL, sWsInterval);
            context.startService(i);
        } catch (Exception e) {/*nothing*/}

        // Scheduled after the start attempt even if that attempt threw, because the catch above is
        // empty.
        KeepAliveUtils.scheduleKeepAlive(WSService.WS_PUBLISH_MSG_INTENT, sWsUrl, accessToken, sWsInterval);
    }

    /**
     * Unlike startService there is no config check, so if setConfig was never called the intent
     * carries an empty URL and interval.
     */
    public static void resetConnection(@NonNull Context context, String accessToken) {
        try {
            sAccessToken = accessToken;
            Intent i = new Intent(context, WSService.class);
            i.setAction(WSService.WS_PUBLISH_MSG_INTENT);
            i.putExtra(WSService.INTENT_URL, sWsUrl);
            i.putExtra(WSService.INTENT_ACCESS_TOKEN, accessToken);
            i.putExtra(WSService.INTENT_HEART_INTERVAL, sWsInterval);
            //标识消息类型为连接控制命令
            i.putExtra(WSService.WS_PUBLISH_MSG_TYPE, WSService.WS_COMMAND);
            i.putExtra(WSService.WS_PUBLISH_MSG, ConnectionCommand.RESET_CONNECTION.name());
            context.startService(i);
        } catch (Exception e) {/*nothing*/}
    }

    public static void refreshToken(@NonNull Context context, String accessToken) {
        try {
            sAccessToken = accessToken;
            Intent i = new Intent(context, WSService.class);
            i.setAction(WSService.WS_PUBLISH_MSG_INTENT);
            i.putExtra(WSService.INTENT_URL, sWsUrl);
            i.putExtra(WSService.INTENT_ACCESS_TOKEN, accessToken);
            i.putExtra(WSService.INTENT_HEART_INTERVAL, sWsInterval);
            i.putExtra(WSService.WS_PUBLISH_MSG_TYPE, WSService.WS_COMMAND);
            i.putExtra(WSService.WS_PUBLISH_MSG, ConnectionCommand.REFRESH_ACCESS_TOKEN.name());
            context.startService(i);
        } catch (Exception e) {/*nothing*/}
    }

    public static void sendMessage(@NonNull Context context, String msg) {
        try {
            Intent i = new Intent(context, WSService.class);
            i.setAction(WSService.WS_PUBLISH_MSG_INTENT);
            i.putExtra(WSService.WS_PUBLISH_MSG, msg);
            i.putExtra(WSService.INTENT_URL, sWsUrl);
            i.putExtra(WSService.INTENT_ACCESS_TOKEN, sAccessToken);
            i.putExtra(WSService.INTENT_HEART_INTERVAL, sWsInterval);
            context.startService(i);
        } catch (Exception e) {/*nothing*/}
    }

    /**
     * Carries only the URL and the close command, with no token or interval, and leaves
     * sAccessToken untouched.
     */
    public static void stopWSService(@NonNull Context context) {
        try {
            Intent i = new Intent(context, WSService.class);
            i.setAction(WSService.WS_PUBLISH_MSG_INTENT);
            i.putExtra(WSService.INTENT_URL, sWsUrl);
            i.putExtra(WSService.WS_PUBLISH_MSG_TYPE, WSService.WS_COMMAND);
            i.putExtra(WSService.WS_PUBLISH_MSG, ConnectionCommand.CLOSE_CONNECTION.name());
            context.startService(i);
        } catch (Exception e) {/*nothing*/}
    }
}
