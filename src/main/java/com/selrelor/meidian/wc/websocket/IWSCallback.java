/*
 * WSClient forwards each socket event to the matching method here, passing the library's arguments
 * through unchanged.
 */
package com.selrelor.meidian.wc.websocket;

import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket communications回调接口
 */
public interface IWSCallback {
    void onMessageArrived(String message);

    void onConnectOpen(ServerHandshake handshake);

    void onConnectionLost(int code, String reason, boolean remote);

    void onConnectError(Throwable error);
}
