/*
 * Logs the event and reports a failed deposit by sending false through the shared DepositBroadcast
 * instance; DepositSuccessAction sends true the same way.
 */
package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.utils.DepositBroadcast;
import com.lzh.nonview.router.route.ActionSupport;

public class DepositFailAction extends ActionSupport {
    @Override
    public void onRouteTrigger(Context context, Bundle extras) {
        XLog.i("DepositFail");
        DepositBroadcast.getInstance().sendResult(context, false);
    }
}
