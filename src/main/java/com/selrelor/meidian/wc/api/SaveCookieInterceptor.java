/*
 * Lets each response through first. If the response carries Set-Cookie headers, the interceptor
 * loads the stored JSON object of cookie names and values, lays the new pairs over it and writes
 * the whole map back as JSON. Cookies that the response does not mention stay stored.
 */
package com.selrelor.meidian.wc.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Merges every Set-Cookie from a response into the cookie map stored in UserPrefs.
 */
public class SaveCookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Stored cookies are read and rewritten only when the response sets at least one cookie.
        if (!response.headers("Set-Cookie").isEmpty()) {
            Map<String, String> cookieMap;
            // An empty or missing stored string starts a fresh map instead of being parsed.
            String cookies = UserPrefs.getInstance().getCookies();

            if (TextUtils.isEmpty(cookies)) {
                cookieMap = new HashMap<>();
            } else {
                cookieMap = JSON.parseObject(cookies, Map.class);
            }

            for (String c : response.headers("Set-Cookie")) {
                // Keeps the name=value part before the first ';' and drops attributes, so
                // "sid=abc; Path=/" stores sid -> abc. Only the first '=' splits, so a value may
                // hold '=' or be empty.
                String[] cookie = c.split(";")[0].split("=", 2);
                // A cookie with the same name replaces the stored value.
                cookieMap.put(cookie[0], cookie[1]);
            }
            // There is one write per response, made after all of its headers are merged.
            UserPrefs.getInstance().setCookies(JSON.toJSONString(cookieMap));
        }
        return response;
    }
}
