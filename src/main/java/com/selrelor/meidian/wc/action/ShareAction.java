/*
 * Relays every extra unchanged to the share page route and opens it with both animations set to 0,
 * so the page appears without a transition.
 */
package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.lzh.nonview.router.route.ActionSupport;

public class ShareAction extends ActionSupport {
    @Override
    public void onRouteTrigger(Context context, Bundle extras) {
        XLog.i("ShareAction");

        RouteBuilder.create("meidianwc://page/share")
                .putExtras(extras)
                .setAnimations(0, 0)
                .open(context);
    }
}
