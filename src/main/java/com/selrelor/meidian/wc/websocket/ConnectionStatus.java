/*
 * Six connection states: initial, connecting, connected, and three separate not-connected cases.
 */
package com.selrelor.meidian.wc.websocket;

/**
 * WebSocket 连接状态
 */
public enum ConnectionStatus {
    INITIAL,
    CONNECTING,
    CONNECTED,
    NOTCONNECTED_WAITINGFORINTERNET,
    NOTCONNECTED_UNKNOWNREASON,
    NOTCONNECTED_NOT_REUSEABLE,
}
