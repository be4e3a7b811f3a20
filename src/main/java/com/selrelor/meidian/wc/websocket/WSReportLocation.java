/*
 * Builds a location report message in two string maps. updateReportLocationHeader() fills fixed
 * header values, updateLocationBody() adds the caller's position and shop data, and toJSONString()
 * serializes both maps.
 */
package com.selrelor.meidian.wc.websocket;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.selrelor.meidian.wc.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class WSReportLocation extends BaseBean {

    @NonNull
    public Map<String, String> header = new HashMap<>();
    @NonNull
    public Map<String, String> body = new HashMap<>();

    @Override
    @NonNull
    public String toString() {
        return "WSReportLocation{" +
                "header=" + header +
                "; body=" + body +
                '}';
    }

    @NonNull
    public WSReportLocation updateReportLocationHeader() {
        header.put("type", "geo_collection");
        header.put("service", "sharedCharging");
        header.put("msg_id", "");
        header.put("applet", "android");
        header.put("client_v", "1.381");
        return this;
    }

    @NonNull
    public WSReportLocation updateLocationBody(String pos, String lat, String lng, String shopId, String checkInStatus) {
        body.put("pos", pos);
        body.put("lat", lat);
        body.put("lng", lng);
        body.put("provider", "gaode");
        body.put("shop_id", shopId);
        body.put("check_in_status", checkInStatus);

        return this;
    }

    @NonNull
    public String toJSONString() {
        // fastjson serializes the public header and body fields as nested JSON objects.
        return JSON.toJSONString(this);
    }
}
