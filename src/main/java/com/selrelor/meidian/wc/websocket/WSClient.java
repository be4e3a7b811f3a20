package com.selrelor.meidian.wc.websocket;

import java.net.URI;

import org.b.f.h;

/**
 * WS收发消息客户端
 */
public class WSClient extends org.b.a.a_2 {
    private IWSCallback mCallback;

    public WSClient(URI serverUri, IWSCallback callback) {
        super(serverUri);
        mCallback = callback;
        setConnectionLostTimeout(-1);
    }

    @Override
    public void onOpen(h serverHandshake) {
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
