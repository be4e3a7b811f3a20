/*
 * Dispatches incoming WebSocket messages to weakly held observers. handleMessage parses the raw
 * JSON into a WSParser and matches each observer by header type. For each match it parses the body
 * into that observer's target class and calls onMsg, optionally running handleAction first for
 * toast and jump headers. Because observers are held only through WeakReferences, callers must
 * keep their own strong reference or the listener can drop out of dispatch.
 */
package com.selrelor.meidian.wc.websocket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.bean.BaseBean;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.service.LocationService;
import com.selrelor.meidian.wc.utils.ToastUtils;
import com.selrelor.meidian.wc.websocket.broadcast.IWSPush;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BasePushMsgManager<T extends BaseBean> {
    /**
     * Not synchronized; adding or removing observers while handleMessage iterates throws
     * ConcurrentModificationException, which the catch there swallows, ending that dispatch.
     */
    protected List<WeakReference<IWSPush<T>>> mCallbacks = new ArrayList<>();

    /**
     * Removes the first entry for this listener plus any cleared entries met before it; cleared
     * entries after the match stay in the list.
     */
    public void removeObserver(IWSPush<T> listener) {
        Iterator<WeakReference<IWSPush<T>>> it = mCallbacks.iterator();
        while (it.hasNext()) {
            WeakReference<IWSPush<T>> ref = it.next();
            if (ref.get() == listener || ref.get() == null) {
                it.remove();
                if (ref.get() == listener) break;
            }
        }
    }

    /**
     * No duplicate check: adding the same listener twice makes it receive each message twice, and
     * one removeObserver call removes only one entry.
     */
    public void addObserver(IWSPush<T> listener) {
        WeakReference<IWSPush<T>> listenerRef = new WeakReference<>(listener);
        mCallbacks.add(listenerRef);
    }

    protected void handleAction(@Nullable WSParser content) {
        if (content == null || content.header == null || TextUtils.isEmpty(content.header.action)) {
            return;
        }
        String action = content.header.action;
        if ("toast".equals(action)) {
            if (!TextUtils.isEmpty(content.header.message)) {
                ToastUtils.show(content.header.message);
            }
        } else if ("jump".equals(action)) {
            BaseBean bean = null;
            // An mData whose runtime class is exactly BaseBean is passed as null, so the route
            // receives data only for subclasses.
            if (content.mData != null && !content.mData.getClass().getName().equals(BaseBean.class.getName())) {
                bean = (BaseBean) content.mData;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bean);
            RouteBuilder.create(content.header.url).putExtras(bundle).open(WCApplication.getContext());
        }
    }

    public void handleMessage(String msg) {
        WSParser content;

        try {
            content = JSON.parseObject(msg, new TypeReference<WSParser>() {
            });
            if (content == null || content.header == null || content.header.type == null) {
                return;
            }
            // A bind reply with message success turns on LocationService reporting; other bind
            // replies leave the flag alone, and the message still goes on to observers.
            if (TextUtils.equals(content.header.type, "bind")) {
                if (TextUtils.equals(content.header.message, "success")) {
                    XLog.i("bind websocket success");
                    LocationService.reportEnabled = true;
                }
            }
            for (WeakReference<IWSPush<T>> ref : mCallbacks) {
                IWSPush<T> listener = ref.get();
                if (listener == null
                        || listener.getType() == null
                        || !content.header.type.equalsIgnoreCase(listener.getType())) {
                    continue;
                }
                // parse runs once per matching observer, each time with that observer's class, so
                // two observers of the same type each get a freshly parsed object. When parse sets
                // no object (empty or array body), data is null or whatever an earlier parse left.
                content.parse(listener.getTargetClass());
                T data = (T) content.mData;
                if (listener.needHandleAction()) {
                    handleAction(content);
                }
                //notify observer
                listener.onMsg(data, content.header);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
