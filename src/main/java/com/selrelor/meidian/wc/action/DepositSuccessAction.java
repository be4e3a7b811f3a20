/*
 * Logs the event and reports a successful deposit by sending true through the shared
 * DepositBroadcast instance, the counterpart of DepositFailAction's false.
 */
package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.utils.DepositBroadcast;
import com.lzh.nonview.router.route.ActionSupport;

public class DepositSuccessAction extends ActionSupport {
    @Override
    public void onRouteTrigger(Context context, Bundle extras) {
        XLog.i("DepositSuccess");
        DepositBroadcast.getInstance().sendResult(context, true);
    }
}
