package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.utils.DepositBroadcast;
import com.lzh.nonview.router.h.b_2;

/**
 * Reports a successful deposit by sending true through the shared DepositBroadcast.
 */
public class DepositSuccessAction extends b_2 {
    @Override
    public void a(Context context, Bundle extras) {
        XLog.i("DepositSuccess");
        DepositBroadcast.getInstance().sendResult(context, true);
    }
}
