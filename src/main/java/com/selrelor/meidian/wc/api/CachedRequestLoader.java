package com.selrelor.meidian.wc.api;

import android.text.TextUtils;

import b.a.f_2;
import b.a.g_2;
import b.a.h_2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrelor.meidian.wc.bean.BaseRspBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 描述：带缓存功能的加载器
 */
public class CachedRequestLoader {
    private final static String TAG = CachedRequestLoader.class.getSimpleName();

    private ResponseCache responseCache;
    private Gson gson;

    public CachedRequestLoader() {
        responseCache = new ResponseCache();
        gson = new GsonBuilder().setLenient().create();
    }

    /**
     * 加载网络请求
     * @param request       加载网络请求
     * @param observer      各种回调
     * @param usingCache    是否使用缓存
     * @param <T>           实体类型
     */
    public <T> void loadWithCache(final d.b_2<BaseRspBean<T>> request, b.a.j<BaseRspBean<T>> observer, final boolean usingCache) {
        // The response type is read from the observer's generic superclass. The observer must be
        // an anonymous subclass with a concrete type argument, or the cast or index fails.
        Type type = ((ParameterizedType) observer.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        final Type responseType = type;

        f_2<BaseRspBean<T>> cacheObservable = f_2.a(new h_2<BaseRspBean<T>>() {
            @Override
            public void a(g_2<BaseRspBean<T>> subscriber) throws Exception {
                // When the cache is not used, no body is read from disk.
                if (!usingCache) {
                    subscriber.f_();
                    return;
                }
                byte[] bytes = responseCache.getCachedBody(request.e());
                if (bytes != null) {
                    String jsonStr = new String(bytes);
                    BaseRspBean<T> body = null;
                    try {
                        body = gson.fromJson(jsonStr, responseType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a cached body whose code is "0" is passed on. Any other cached body,
                    // or one that does not parse, is ignored, and the network's body replaces it.
                    if (body != null && TextUtils.equals(body.code, "0")) {
                        subscriber.a(body);
                    }
                }
                subscriber.f_();
            }
        });

        f_2<BaseRspBean<T>> networkObservable = f_2.a(new h_2<BaseRspBean<T>>() {
            @Override
            public void a(g_2<BaseRspBean<T>> subscriber) throws Exception {
                try {
                    BaseRspBean<T> stringBaseRspBean = request.a().d();
                    // A network body is written back only when caching was requested and its code
                    // is "0". It is serialized again with the same response type.
                    if (usingCache && stringBaseRspBean != null && TextUtils.equals(stringBaseRspBean.code, "0")) {
                        String jsonStr = gson.toJson(stringBaseRspBean, responseType);
                        responseCache.putCachedBody(jsonStr.getBytes(), request.e());
                    }
                    subscriber.a(stringBaseRspBean);
                } catch (Exception e) {
                    subscriber.a((Throwable) e);
                } finally {
                    subscriber.f_();
                }
            }
        });

        f_2.a(cacheObservable, networkObservable).b(b.a.h.a_2.a()).a(b.a.a.b.a_2.a()).a(observer);
    }
}
