/*
 * Handles callbacks from the Getui push SDK. Pass-through messages are read as JSON, the string
 * under "jumeipushkey" is split on commas, and each piece is opened as a route through Router. A
 * newly issued client id is registered with the backend together with device details, and the
 * result of that call is ignored. The other callbacks only log.
 */
package com.selrelor.meidian.wc.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.elvishew.xlog.XLog;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.utils.ClipboardUtils;
import com.lzh.nonview.router.Router;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执<br>
 */
public class PushIntentService extends GTIntentService {


    @Override
    public void onReceiveServicePid(Context context, int pid) {
        // Logs only.
        XLog.i("onReceiveServicePid -> pid = " + pid);
    }

    /**
     * 处理透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // The payload is decoded with the platform default charset, UTF-8 on Android; malformed
        // JSON makes parseObject throw out of this callback.
        String content = JSON.parseObject(new String(payload)).getString("jumeipushkey");
        XLog.i("onReceiveMessageData -> msg = " + content);
        if (content == null) {
            return;
        }
        // Pieces are not trimmed, so "a, b" yields "a" and " b", and each one is opened in order.
        String[] urls = content.split(",");
        if (urls == null || urls.length == 0) {
            return;
        }
        for (int i = 0; i < urls.length; i++) {
            Router.create(urls[i]).open(context);
        }
    }

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        XLog.i("onReceiveClientId -> clientid = " + clientId);
        // Sends the client id along with the device id, OS version and app version from
        // ClipboardUtils and fixed literal fields.
        ApiClient.pushRegistration("GTPush", clientId, ClipboardUtils.getDeviceId(),
                ClipboardUtils.getOsVersion(), "phone", "WangWang", ClipboardUtils.getAppVersion(), new ResponseCallback<BaseRspBean<Void>>(context) {
                    // Empty: success is not acted on.
                    @Override
                    public void onSuccess(BaseRspBean<Void> rsp) {

                    }

                    // Empty: failures are dropped and nothing retries here.
                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * cid 离线上线通知
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        XLog.i("onReceiveOnlineState -> online = " + online);
    }

    /**
     * 各种事件处理回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        XLog.i("onReceiveCommandResult -> cmdMessage = " + cmdMessage);
    }


}
