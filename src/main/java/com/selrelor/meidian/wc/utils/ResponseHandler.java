/*
 * Applies shared handling to a response's code, action and message before the caller's own
 * callback runs, and returns whether that callback should go on. Code 0 always goes on, with an
 * optional toast or delayed alert, and code 10001 logs out and stops. Any other code stops after a
 * toast, an alert or a need_login redirect, and goes on only when none of those actions applies. A
 * toast or alert needs a non-empty message; otherwise that action is treated as absent.
 */
package com.selrelor.meidian.wc.utils;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.router.RouteBuilder;

public class ResponseHandler {

    /**
     * 处理异常情况
     * @return true 继续处理回调 false 中断处理
     */
    public static boolean handleResponse(BaseRspBean rsp) {
        boolean dealNext = true;
        if (TextUtils.equals(rsp.code, "0")) { // 成功，提示
         if (isToast(rsp)) {
              ToastUtils.show(rsp.message);
           } else if (isAlert(rsp)) {
              showAlertDelayed(rsp);
           }
        } else if (TextUtils.equals(rsp.code, "10001")) { // 退出登录
            LogoutHelper.logout(rsp.message);
            dealNext = false;
        } else {
            if (isToast(rsp)) {
                ToastUtils.show(rsp.message);
                dealNext = false;
            } else if (isAlert(rsp)) {
                showAlertDelayed(rsp);
                dealNext = false;
            } else if (TextUtils.equals(rsp.action, "need_login")) {
                // Opened from the application context, which needs FLAG_ACTIVITY_NEW_TASK to start
                // an activity.
                RouteBuilder.create("meidianwc://page/login")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .open(WCApplication.getContext());
                dealNext = false;
            }
        }
        return dealNext;
    }

    private static boolean isToast(BaseRspBean rsp) {
        return TextUtils.equals(rsp.action, "toast") && !TextUtils.isEmpty(rsp.message);
    }

    private static boolean isAlert(BaseRspBean rsp) {
        return TextUtils.equals(rsp.action, "alert") && !TextUtils.isEmpty(rsp.message);
    }

    public static void showAlertDelayed(final BaseRspBean bean) {
        // The Handler binds to the calling thread's looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The alert is dropped if the app went to the background during the one-second
                // delay; otherwise it shows over the activity that last started.
                if (ActivityTracker.isForeground()) {
                    DialogHelper.showDialog(ActivityTracker.getCurrentActivity(), "", bean.message);
                }
            }
        }, 1000);
    }
}
