/*
 * Forwards the incoming request unchanged to the next link of the OkHttp chain and returns that
 * link's response as it is.
 */
package com.selrelor.meidian.wc.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The third interceptor of the app's client. It adds no header or parameter, so the request goes
 * on unchanged.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
