/*
 * Adds a Cookie header to each outgoing OkHttp request, built from the cookies that UserPrefs
 * stores as a JSON object of name to value.
 */
package com.selrelor.meidian.wc.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();

        String json = UserPrefs.getInstance().getCookies();
        Map<String, String> cookies;
        if (TextUtils.isEmpty(json)) {
            cookies = new HashMap<>();
        } else {
            // fastjson parses the stored string into a raw Map; each key and value is cast to
            // String below.
            cookies = JSON.parseObject(json, Map.class);
        }

        Iterator iter = cookies.entrySet().iterator();
        StringBuilder cookiesStrBuilder = new StringBuilder();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String cookie_single = (String) entry.getKey() + "=" + (String) entry.getValue();
            cookiesStrBuilder.append(cookie_single + ";");
        }
        String cookiesStr = cookiesStrBuilder.toString();
        // Entries are joined as name=value; so {"a":"1","b":"2"} gives "a=1;b=2;", and the
        // trailing semicolon is dropped to give "a=1;b=2". The order follows the parsed map's
        // iteration order.
        if (cookiesStr.endsWith(";")) {
            cookiesStr = cookiesStr.substring(0, cookiesStrBuilder.length() - 1);
        }

        // Request customization: add request headers
        requestBuilder.addHeader("Cookie", cookiesStr);

        return chain.proceed(requestBuilder.build());
    }
}
