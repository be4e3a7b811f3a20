package com.selrelor.meidian.wc.websocket;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.bean.BaseBean;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Bind request; only the header map is serialized.
 */
public class WSRequestHeader extends BaseBean {

    @NonNull
    public Map<String, String> header = new HashMap<>();

    @Override
    @NonNull
    public String toString() {
        return "WSRequestHeader{" +
                "header=" + header +
                '}';
    }

    /**
     * Reads the stored user token on every call and overwrites access_token, so a later call picks
     * up a changed login. The token itself is kept out of the log.
     */
    @NonNull
    public WSRequestHeader updateAccessToken() {

        String token = UserPrefs.getInstance().getMdUser();
        XLog.d(WSService.TAG, "WSRequestHeader token updated");
        header.put("access_token", token);
        header.put("type", "bind");
        header.put("service", "sharedCharging");
        header.put("api", "YOrder.getActiveOrder");
        header.put("msg_id", "");
        return this;
    }

    @NonNull
    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}
