/*
 * Takes one raw message string; WSManager's implementation forwards it into the observer dispatch.
 */
package com.selrelor.meidian.wc.websocket;

public interface IMessageHandler {
    void handleMessage(String msg);
}
