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
    private static String WS_URL = "";
    private static String WS_INTERVAL = "";
    private static String ACCESS_TOKEN;

    public static void setConfig(WsInitConfig config) {
        WS_URL = config.socketUrl;
        WS_INTERVAL = config.heartbeatTime;
    }

    public static String getWSUrl() {
        return WS_URL;
    }

    public static void startService(@NonNull Context context, String accessToken) {
        ACCESS_TOKEN = accessToken;
        if (TextUtils.isEmpty(WS_URL) || TextUtils.isEmpty(WS_INTERVAL)) {
            return;
        }
        try {
            Intent i = new Intent(context, WSService.class);
            i.setAction(WSService.WS_PUBLISH_MSG_INTENT);
            i.putExtra(WSService.INTENT_URL, WS_URL);
            i.putExtra(WSService.INTENT_ACCESS_TOKEN, accessToken);
            i.putExtra(WSService.INTENT_HEART_INTERVAL, WS_INTERVAL);
            context.startService(i);
        } catch (Exception e) {/*nothing*/}

        KeepAliveUtils.scheduleKeepAlive(WSService.WS_PUBLISH_MSG_INTENT, WS_URL, accessToken, WS_INTERVAL);
    }

    public static void resetConnection(@NonNull Context context, String accessToken) {
        try {
            ACCESS_TOKEN = accessToken;
            Intent i = new Intent(context, WSService.class);
            i.setAction(WSService.WS_PUBLISH_MSG_INTENT);
            i.putExtra(WSService.INTENT_URL, WS_URL);
            i.putExtra(WSService.INTENT_ACCESS_TOKEN, accessToken);
            i.putExtra(WSService.INTENT_HEART_INTERVAL, WS_INTERVAL);
            //标识消息类型为连接控制命令
            i.putExtra(WSService.WS_PUBLISH_MSG_TYPE, WSService.WS_COMMAND);
            i.putExtra(WSService.WS_PUBLISH_MSG, ConnectionCommand.RESET_CONNECTION.name());
            context.startService(i);
        } catch (Exception e) {/*nothing*/}
    }

    public static void refreshToken(@NonNull Context context, String accessToken) {
        try {
            ACCESS_TOKEN = accessToken;
            Intent i = new Intent(context, WSService.class);
            i.setAction(WSService.WS_PUBLISH_MSG_INTENT);
            i.putExtra(WSService.INTENT_URL, WS_URL);
            i.putExtra(WSService.INTENT_ACCESS_TOKEN, accessToken);
            i.putExtra(WSService.INTENT_HEART_INTERVAL, WS_INTERVAL);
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
            i.putExtra(WSService.INTENT_URL, WS_URL);
            i.putExtra(WSService.INTENT_ACCESS_TOKEN, ACCESS_TOKEN);
            i.putExtra(WSService.INTENT_HEART_INTERVAL, WS_INTERVAL);
            context.startService(i);
        } catch (Exception e) {/*nothing*/}
    }

    public static void stopWSService(@NonNull Context context) {
        try {
            Intent i = new Intent(context, WSService.class);
            i.setAction(WSService.WS_PUBLISH_MSG_INTENT);
            i.putExtra(WSService.INTENT_URL, WS_URL);
            i.putExtra(WSService.WS_PUBLISH_MSG_TYPE, WSService.WS_COMMAND);
            i.putExtra(WSService.WS_PUBLISH_MSG, ConnectionCommand.CLOSE_CONNECTION.name());
            context.startService(i);
        } catch (Exception e) {/*nothing*/}
    }
}
