/*
 * Asks the user to confirm logging out, and only the confirm button unbinds push and logs out;
 * cancel just closes the dialog.
 */
package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.selrelor.meidian.wc.activity.dialog.DialogUtils;
import com.selrelor.meidian.wc.utils.LogoutHelper;
import com.lzh.nonview.router.route.ActionSupport;

public class ConfirmLogoutAction extends ActionSupport {
    @Override
    public void onRouteTrigger(final Context context, Bundle extras) {
        DialogUtils.showConfirmDialog(context, null, "确定退出登录吗？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Passes null as the message, unlike LogoutAction, which forwards its "message"
                // extra; the context is final so this listener can use it.
                LogoutHelper.unbindPushAndLogout(context, null);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
