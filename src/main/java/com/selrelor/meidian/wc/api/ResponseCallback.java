/*
 * Base observer that turns each response or error into a call to onSuccess or onFailure, skipping
 * all work once its Activity context is destroyed. Subclasses implement only those two methods.
 */
package com.selrelor.meidian.wc.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.utils.ClipboardUtils;
import com.selrelor.meidian.wc.utils.DialogQueue;
import com.selrelor.meidian.wc.utils.ResponseHandler;
import com.selrelor.meidian.wc.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public abstract class ResponseCallback<T extends BaseRspBean> implements Observer<T> {
    public Disposable disposable;
    private Context context;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Kept in a public field so the owner can dispose it and stop further delivery.
        this.disposable = disposable;
    }

    @Override
    public void onComplete() {
        XLog.d("completed");
    }

    @Override
    public void onError(Throwable e) {
        XLog.d("error:" + e.getMessage());
        // When the Activity is still alive, onFailure runs before any toast is shown.
        if (isActivityDestroyed()) return;

        onFailure(e);
        // A network type of 0, or any error other than the two timeout types, shows the connection
        // message. TimeoutException and SocketTimeoutException show the timeout message.
        if (ClipboardUtils.getNetworkType(context) == 0) {
            ToastUtils.show("请检查网络连接！");
            return;
        }
        if (e instanceof TimeoutException) {
            ToastUtils.show("请求超时，请稍后重试！");
            return;
        }

        if (e instanceof SocketTimeoutException) {
            ToastUtils.show("请求超时，请稍后重试！");
            return;
        }

        ToastUtils.show("请检查网络连接！");
    }

    @Override
    public void onNext(T t) {
        handleResponse(t);
    }

    public void handleResponse(T t) {
        XLog.d("code:" + t.code);

        if (isActivityDestroyed()) return;

        // Popups are queued before the data check, so they are shown even when the call then
        // fails.
        if (t.popup_windows != null && !t.popup_windows.isEmpty()) {
            DialogQueue.getInstance().enqueue(context, t.popup_windows);
        }


        // Null data fails immediately with the server message, without consulting ResponseHandler.
        if (t.data == null) {
            onFailure(new Exception(t.message));
            return;
        }

        boolean success = ResponseHandler.handleResponse(t);
        if (success) {
            onSuccess(t);
        } else {
            onFailure(new Exception(t.message));
        }
    }

    private boolean isActivityDestroyed() {
        // isDestroyed needs API 17 (JELLY_BEAN_MR1), and the version check is evaluated first.
        // Contexts that are not an Activity are never treated as destroyed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context instanceof Activity && ((Activity) context).isDestroyed();

    }


    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable exception);

}
