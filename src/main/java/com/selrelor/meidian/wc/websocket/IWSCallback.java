package com.selrelor.meidian.wc.websocket;

import org.b.f.h;

/**
 * WebSocket communications回调接口
 */
public interface IWSCallback {
    void onMessageArrived(String message);

    void onConnectOpen(h handshake);

    void onConnectionLost(int code, String reason, boolean remote);

    void onConnectError(Throwable error);
}
