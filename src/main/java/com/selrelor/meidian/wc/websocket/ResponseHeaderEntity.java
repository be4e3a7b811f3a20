/*
 * Holds the header part of a push message as filled by fastjson; BasePushMsgManager routes on type
 * and action, and observers receive it beside the parsed body.
 */
package com.selrelor.meidian.wc.websocket;

import java.util.HashMap;

public class ResponseHeaderEntity {
    public String type;
    public String service;
    public String api;
    public String msg_id;
    public String access_token;
    public String action;
    public String cookie;
    public String message;
    public String message_id;
    public String url;
    public String summary;
    public int code;
    public String ip;

    /**
     * Every field is copied, and absent string fields stay null values. code is always its decimal
     * text, so a header without code gives "0".
     */
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("service", service);
        map.put("api", api);
        map.put("msg_id", msg_id);
        map.put("access_token", access_token);
        map.put("ip", ip);
        map.put("code", String.valueOf(code));
        map.put("action", action);
        map.put("message", message);
        map.put("cookie", cookie);
        map.put("url", url);
        map.put("message_id", message_id);
        map.put("summary", summary);
        return map;
    }
}
