package com.selrelor.meidian.wc.websocket;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * WS收发消息客户端
 */
public class WSClient extends WebSocketClient {
    private IWSCallback mCallback;

    public WSClient(URI serverUri, IWSCallback callback) {
        super(serverUri);
        mCallback = callback;
        setConnectionLostTimeout(-1);
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        if (mCallback != null) {
            mCallback.onConnectOpen(serverHandshake);
        }
    }

    @Override
    public void onMessage(String s) {
        if (mCallback != null) {
            mCallback.onMessageArrived(s);
        }
    }

    @Override
    public void onClose(int i, String s, boolean b) {
        if (mCallback != null) {
            mCallback.onConnectionLost(i, s, b);
        }
    }

    @Override
    public void onError(Exception e) {
        if (mCallback != null) {
            mCallback.onConnectError(e);
        }
    }
}
