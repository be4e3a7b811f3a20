/*
 * Each command travels to WSService as its name() string in the WS_PUBLISH_MSG extra, flagged with
 * WS_COMMAND.
 */
package com.selrelor.meidian.wc.websocket;

/**
 * WebSocket 连接控制命令
 */
public enum ConnectionCommand {
    REFRESH_ACCESS_TOKEN,   //刷新accessToken
    RESET_CONNECTION,       //重置WebSocket连接命令
    CLOSE_CONNECTION        //关闭WebSocket连接命令
}
