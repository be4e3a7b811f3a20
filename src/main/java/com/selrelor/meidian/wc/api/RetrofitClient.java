/*
 * Builds one Retrofit instance lazily and hands it to subclasses through getRetrofit. Every API
 * interface created from it shares the same base URL, lenient Gson converter, RxJava2 call adapter
 * and OkHttp client. The base URL is read once from EnvManager when the class is initialised.
 */
package com.selrelor.meidian.wc.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrelor.meidian.wc.utils.EnvManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 的封装
 */
public abstract class RetrofitClient {
    /**
     * Fixed at class load. A slash is appended when building, since Retrofit requires the base URL
     * to end with one.
     */
    public final static String baseUrl = EnvManager.getInstance().getApiBaseUrl();

    private static Retrofit retrofit = null;
    private static OkHttpClient httpClient = null;
    /**
     * 返回共享的 Retrofit 实例，首次调用时创建
     */
    protected static Retrofit getRetrofit(){
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Only the first call builds the instance; later calls return the cached one.
        if (retrofit == null) {
            if (httpClient == null) {
                httpClient = HttpClientProvider.getClient();
            }

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl + "/")                         //请求的基地址
                    .addConverterFactory(GsonConverterFactory.create(gson))     //请求结果的转换器
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//调用适配器
                    .client(httpClient)
                    .build();
        }

        return retrofit;
    }

}
