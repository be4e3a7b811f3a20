package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.lzh.nonview.router.h.b_2;

public class ShareAction extends b_2 {
    @Override
    public void a(Context context, Bundle extras) {
        XLog.i("ShareAction");

        // All incoming extras go to the share page unchanged, with 0 passed for both animations.
        RouteBuilder.create("meidianwc://page/share")
                .putExtras(extras)
                .setAnimations(0, 0)
                .open(context);
    }
}
