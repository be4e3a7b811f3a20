package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.utils.DepositBroadcast;
import com.lzh.nonview.router.h.b_2;

/**
 * Reports a failed deposit by sending false through the shared DepositBroadcast.
 */
public class DepositFailAction extends b_2 {
    @Override
    public void a(Context context, Bundle extras) {
        XLog.i("DepositFail");
        DepositBroadcast.getInstance().sendResult(context, false);
    }
}
