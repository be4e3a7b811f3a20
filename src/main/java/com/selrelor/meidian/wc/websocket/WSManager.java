/*
 * Singleton that ties the WebSocket service to in-app observers. Outgoing calls go through
 * WSHelper as service intents. Messages broadcast locally under WS_MSG_RECEIVED_INTENT reach a
 * MessageReceiver, which hands them to mMessageHandler and so into BasePushMsgManager's dispatch.
 * Two built-in observers handle sessionId and meidianwc messages. destroy undoes the constructor's
 * registrations and clears the singleton, so the next getInstance builds a fresh one.
 */
package com.selrelor.meidian.wc.websocket;

import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.bean.CommonMessage;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.ClipboardUtils;
import com.selrelor.meidian.wc.websocket.broadcast.IWSPush;
import com.selrelor.meidian.wc.websocket.broadcast.MessageReceiver;
import com.lzh.nonview.router.Router;

import java.util.HashMap;

public class WSManager extends BasePushMsgManager {
    private static final String TAG = WSManager.class.getSimpleName();
    public static final boolean ENABLE_WS = true;
    public static final String TYPE_BORROW = "borrow";
    public static final String TYPE_RETURN = "return";
    private static WSManager sInstance;
    /**
     * Forwards to the base-class dispatcher; destroy and release set this field to null.
     */
    private IMessageHandler mMessageHandler = new IMessageHandler() {

        @Override
        public void handleMessage(String msg) {
            Log.d(TAG, "handleMessage:" + msg);
            WSManager.super.handleMessage(msg);
        }
    };

    private WSSessionIdRsp mSessionId;
    private MessageReceiver mReceiver;

    public static synchronized WSManager getInstance() {
        if (sInstance == null) {
            sInstance = new WSManager();
        }
        return sInstance;
    }

    /**
     * Field initializers, including the two observers declared further down, run before this body,
     * so both are non-null when added. The fields also keep them strongly reachable while the base
     * class holds them only weakly.
     */
    private WSManager() {
        mReceiver = new MessageReceiver();
        mReceiver.registerHandler(mMessageHandler);
        LocalBroadcastManager.getInstance(WCApplication.getContext()).registerReceiver(mReceiver, new IntentFilter(WSService.WS_MSG_RECEIVED_INTENT));

        addObserver(mSessionIdObserver);
        addObserver(commonObserver);
    }

    public void start(@NonNull Context context, String token) {
        WSHelper.startService(context, token);
    }

    /**
     * Stop is sent before start; if setConfig was never called, the start does nothing and the
     * connection stays closed.
     */
    public void refresh(Context context, String accessToken) {
        WSHelper.stopWSService(context);
        WSHelper.startService(context, accessToken);
    }

    public void stop(Context context) {
        WSHelper.stopWSService(context);
    }

    /**
     * Sends no stop command; call stop first if the connection should close as well.
     */
    public void destroy(Context context) {
        removeObserver(mSessionIdObserver);
        removeObserver(commonObserver);
        mMessageHandler = null;
        LocalBroadcastManager.getInstance(WCApplication.getContext()).unregisterReceiver(mReceiver);

        sInstance = null;

    }

    /**
     * accessToken 发生改变时调用，通知 WSService 刷新 accessToken
     *
     * @param context
     * @param accessToken
     */
    public void sendAccessToken(@NonNull Context context, String accessToken) {
        Log.d(TAG, "sendAccessToken");
        WSHelper.refreshToken(context, accessToken);
    }

    /**
     *
     * @param context
     * @param msg 要通过 WebSocket 发送的消息
     */
    public void sendMessage(@NonNull Context context, String msg) {
        Log.d(TAG, "sendMessage: " + msg);
        WSHelper.sendMessage(context, msg);
    }

    public void resetConnection(@NonNull Context context, String token) {
        WSHelper.resetConnection(context,token);
    }

    private IWSPush<CommonMessage> commonObserver = new IWSPush<CommonMessage>() {
        @Override
        public void onMsg(CommonMessage data, ResponseHeaderEntity headerEntity) {
            XLog.i("onMsg, message = " + data.message);
            HashMap<String, String> map = new HashMap<>();
            // Concatenation turns a missing header field into the text "null" rather than dropping
            // the key.
            map.put("ws_message_id", "" + headerEntity.message_id);
            map.put("ws_summary", "" + headerEntity.summary);
            map.put("ws_device_id", "" + ClipboardUtils.getDeviceId());
            AnalyticsManager.track(WCApplication.getInstance().getBaseContext(), "websocket_receive", map);

            if (!TextUtils.isEmpty(data.message)) {
                // Each comma-separated piece is opened as a route, in order; for example "a,b"
                // opens two routes, while "," splits to an empty array and returns.
                String[] urls = data.message.split(",");
                if (urls == null || urls.length == 0) {
                    return;
                }
                for (int i = 0; i < urls.length; i++) {
                    Router.create(urls[i]).open(WCApplication.getContext());
                }
            }
        }

        @Override
        public String getType() {
            return "meidianwc";
        }

        @Override
        public Class<CommonMessage> getTargetClass() {
            return CommonMessage.class;
        }

    };
    private IWSPush<WSSessionIdRsp> mSessionIdObserver = new IWSPush<WSSessionIdRsp>() {
        @Override
        public void onMsg(@NonNull WSSessionIdRsp data, ResponseHeaderEntity headerEntity) {
            // Only the latest sessionId message is kept; getSessionId returns an empty string
            // until one arrives.
            mSessionId = data;
            Log.d(TAG, "SessionIdObserver onMsg:" + data.toString());
        }

        @Override
        public String getType() {
            return "sessionId";
        }

        @Override
        public Class<WSSessionIdRsp> getTargetClass() {
            return WSSessionIdRsp.class;
        }

    };

    /**
     * Drops every observer, built-ins included, but keeps the receiver registered and the
     * singleton set, so any later dispatch parses messages that reach no observer.
     */
    public void release(@NonNull Context context) {
        mMessageHandler = null;
        mCallbacks.clear();
    }

    public String getSessionId() {
        if (mSessionId != null && mSessionId.sessionId != null) {
            return mSessionId.sessionId;
        } else {
            return "";
        }
    }

    public String getWSUrl() {
        return WSHelper.getWSUrl();
    }

    /**
     * Null after destroy or release.
     */
    public IMessageHandler getMessageHandler() {
        return mMessageHandler;
    }

    public void setConfig(WsInitConfig config) {
        WSHelper.setConfig(config);
    }
}
