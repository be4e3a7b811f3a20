/*
 * Holds a received session id in its single public field; toString() shows the value in quotes.
 */
package com.selrelor.meidian.wc.websocket;

import android.support.annotation.NonNull;

import com.selrelor.meidian.wc.bean.BaseBean;

/**
 * Function:接收到的sessionId
 */
public class WSSessionIdRsp extends BaseBean {

    public String sessionId;

    @NonNull
    @Override
    public String toString() {
        return "WSSessionIdRsp{" +
                "sessionId='" + sessionId + '\'' +
                '}';
    }
}
