/*
 * Picks the first page to open from the stored login state, user type and material check status,
 * and opens it, passing along the launching activity's extras. Logged-out users go to login and
 * group users go home. Other users are routed by their check status: not submitted or refused go
 * to the submit page, checking goes to the status page, and approved goes home. fromCode maps the
 * stored numeric code to a status, treating 999 and any unknown code as not submitted.
 */
package com.selrelor.meidian.wc.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.selrelor.meidian.wc.router.RouteBuilder;

public class MaterialRouter {
    public enum MaterialStatus {
        // 不存在、未提交
        NOT_SUBMIT,
        // 审核中
        IS_CHECKING,
        // 审核成功
        CHECK_SUCCESS,
        // 审核失败
        CHECK_REFUSED,

    }


    public static void routeEntry(Activity activity) {
        String uri;
        boolean isLogged = UserPrefs.getInstance().isLoggedIn();
        String userType = UserPrefs.getInstance().getUserType();
        int checkStatus = UserPrefs.getInstance().getCheckStatus();
        if (isLogged) { // 已登录
            if (isGroup(userType)) { // group类型用户
                uri = "meidianwc://page/home";
            } else {
                // fromCode never returns null and the cases cover all four statuses, so the
                // default branch is not reached with the current enum.
                switch (fromCode(checkStatus)) {
                    case NOT_SUBMIT:
                    case CHECK_REFUSED:
                        uri = "meidianwc://page/submit_material";
                        break;
                    case IS_CHECKING:
                        uri = "meidianwc://page/material_status";
                        break;
                    case CHECK_SUCCESS:
                        uri = "meidianwc://page/home";
                        break;
                    default:
                        Intent intent = activity.getIntent();
                        if (intent == null) {
                            uri = "meidianwc://page/home";
                        } else {
                            uri = intent.getStringExtra("uri");
                            if (TextUtils.isEmpty(uri)) {
                                uri = "meidianwc://page/submit_material";
                            }
                        }
                }
            }
        } else {
            uri = "meidianwc://page/login";
        }

        // All extras from the launching intent are forwarded to the chosen page.
        if (activity.getIntent().getExtras() != null) {
            RouteBuilder.create(uri).putExtras(activity.getIntent().getExtras()).open(activity);
        } else {
            RouteBuilder.create(uri).open(activity);
        }
    }

    public static boolean isGroup(String userType) {
        return TextUtils.equals(userType, "group");
    }

    public static MaterialStatus fromCode(int code) {
        // E.g. 2 maps to refused, which routes back to the submit page, while 5 and 999 both mean
        // not submitted.
        if (code == 999) return MaterialStatus.NOT_SUBMIT;
        if (code == 0) return MaterialStatus.IS_CHECKING;
        if (code == 1) return MaterialStatus.CHECK_SUCCESS;
        if (code == 2) return MaterialStatus.CHECK_REFUSED;
        return MaterialStatus.NOT_SUBMIT;
    }
}
