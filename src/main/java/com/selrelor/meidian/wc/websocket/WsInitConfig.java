/*
 * Carries a socket URL and a heartbeat time as strings; the one-argument constructor sets the
 * heartbeat to "30".
 */
package com.selrelor.meidian.wc.websocket;

import com.selrelor.meidian.wc.bean.BaseBean;

public class WsInitConfig extends BaseBean {

    public WsInitConfig(String socketUrl) {
        this(socketUrl, "30");
    }

    public WsInitConfig(String socketUrl, String heartbeatTime) {
        this.socketUrl = socketUrl;
        this.heartbeatTime = heartbeatTime;
    }

    public String socketUrl;
    public String heartbeatTime;

}
