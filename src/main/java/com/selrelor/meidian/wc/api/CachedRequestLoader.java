/*
 * Loads a Retrofit call as an RxJava stream that offers a cached body first and then the network
 * body. The cache source reads bytes from ResponseCache, keyed by the OkHttp request, and parses
 * them with Gson. The network source executes the call. When caching is on and the code is "0", it
 * serializes the body and writes it back. Both sources run in order on an IO thread and reach the
 * observer on the Android main thread, so a cache hit gives the observer two bodies.
 */
package com.selrelor.meidian.wc.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrelor.meidian.wc.bean.BaseRspBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 描述：带缓存功能的加载器
 */
public class CachedRequestLoader {
    private final static String TAG = CachedRequestLoader.class.getSimpleName();

    /**
     * Shared by every call to loadWithCache: the cache source reads it and the network source
     * writes it.
     */
    private ResponseCache responseCache;
    private Gson gson;

    public CachedRequestLoader() {
        responseCache = new ResponseCache();
        // Lenient Gson, so cached JSON is parsed with relaxed syntax rules.
        gson = new GsonBuilder().setLenient().create();
    }

    /**
     * 加载网络请求
     * @param request       加载网络请求
     * @param observer      各种回调
     * @param usingCache    是否使用缓存
     * @param <T>           实体类型
     */
    public <T> void loadWithCache(final Call<BaseRspBean<T>> request, Observer<BaseRspBean<T>> observer, final boolean usingCache) {
        // The body type comes from the observer's generic superclass. The observer must be an
        // anonymous subclass of a generic type whose first type argument is the full
        // BaseRspBean<X>. A superclass that is not parameterized makes this cast throw
        // ClassCastException.
        final Type responseType = ((ParameterizedType) observer.getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        Observable<BaseRspBean<T>> cacheObservable = Observable.create(new ObservableOnSubscribe<BaseRspBean<T>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRspBean<T>> emitter) throws Exception {
                // With caching off, this source completes empty, so concat moves straight on to
                // the network.
                if (!usingCache) {
                    emitter.onComplete();
                    return;
                }
                byte[] bytes = responseCache.getCachedBody(request.request());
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
                        emitter.onNext(body);
                    }
                }
                emitter.onComplete();
            }
        });

        Observable<BaseRspBean<T>> networkObservable = Observable.create(new ObservableOnSubscribe<BaseRspBean<T>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRspBean<T>> emitter) throws Exception {
                try {
                    // execute() is synchronous; it runs off the main thread only because of
                    // subscribeOn(Schedulers.io()) below.
                    BaseRspBean<T> body = request.execute().body();
                    if (usingCache && body != null && TextUtils.equals(body.code, "0")) {
                        String jsonStr = gson.toJson(body, responseType);
                        responseCache.putCachedBody(jsonStr.getBytes(), request.request());
                    }
                    emitter.onNext(body);
                } catch (Exception e) {
                    emitter.onError(e);
                } finally {
                    emitter.onComplete();
                }
            }
        });

        // concat subscribes to networkObservable only after cacheObservable completes, so a cached
        // body always reaches the observer before the network one.
        Observable.concat(cacheObservable, networkObservable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
