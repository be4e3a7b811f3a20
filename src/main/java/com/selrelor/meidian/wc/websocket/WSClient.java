/*
 * Adapts the Java-WebSocket client to IWSCallback: each library event is forwarded to the
 * callback, and a null callback silently drops events.
 */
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
        // A non-positive timeout turns off the library's ping-based lost-connection check, so the
        // client sends no keep-alive pings of its own.
        setConnectionLostTimeout(-1);
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        if (mCallback != null) {
            mCallback.onConnectOpen(serverHandshake);
        }
    }

    @Override
    public void onMessage(String message) {
        if (mCallback != null) {
            mCallback.onMessageArrived(message);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (mCallback != null) {
            mCallback.onConnectionLost(code, reason, remote);
        }
    }

    @Override
    public void onError(Exception e) {
        if (mCallback != null) {
            mCallback.onConnectError(e);
        }
    }
}
