/*
 * Lazily builds a single OkHttpClient that runs the cookie and request interceptors, applies fixed
 * timeouts, and stores responses in a disk cache under the app's cache directory.
 */
package com.selrelor.meidian.wc.api;

import com.selrelor.meidian.wc.WCApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class HttpClientProvider {
    private static OkHttpClient client;
    /**
     * Evaluated when the class loads, so WCApplication.getInstance() must already return the
     * running application by then.
     */
    private static File cacheDir = new File(WCApplication.getInstance().getApplicationContext().getCacheDir().getAbsolutePath(), "MyCache");
    /**
     * The cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB).
     */
    private static Cache httpCache = new Cache(cacheDir, 10 * 1024 * 1024);


    public static OkHttpClient getClient() {
        if (client == null) {
            // Interceptors run in the order they are added.
            client = new OkHttpClient.Builder()
                    .addInterceptor(new CookieInterceptor())
                    .addInterceptor(new SaveCookieInterceptor())
                    .addInterceptor(new RequestInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)   //连接超时 10s
                    .writeTimeout(30, TimeUnit.SECONDS)     //写入超时 30s
                    .readTimeout(30, TimeUnit.SECONDS)      //读取超时 30s
                    .cache(httpCache)   //缓存
                    .build();

        }
        return client;
    }
}
