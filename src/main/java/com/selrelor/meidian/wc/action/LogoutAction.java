/*
 * Unbinds push and logs out at once, with no confirmation, passing along the optional "message"
 * extra; ConfirmLogoutAction reaches the same helper after asking first.
 */
package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.utils.LogoutHelper;
import com.lzh.nonview.router.route.ActionSupport;

public class LogoutAction extends ActionSupport {
    @Override
    public void onRouteTrigger(Context context, Bundle extras) {
        XLog.i("Logout");

        LogoutHelper.unbindPushAndLogout(context, extras.getString("message"));
    }
}
