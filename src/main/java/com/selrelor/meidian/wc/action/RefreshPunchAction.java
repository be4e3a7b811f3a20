/*
 * Sends the incoming broadcast only when the "page" extra is "home"; any other page is ignored.
 */
package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.utils.IncomingBroadcastManager;
import com.lzh.nonview.router.route.ActionSupport;

public class RefreshPunchAction extends ActionSupport {
    @Override
    public void onRouteTrigger(Context context, Bundle extras) {
        XLog.i("RefreshPunch");

        String page = extras.getString("page");
        // TextUtils.equals accepts null, so a missing "page" extra simply does nothing.
        if (TextUtils.equals(page, "home")) {
            IncomingBroadcastManager.getInstance().sendIncomingBroadcast(context);
        }
    }
}
