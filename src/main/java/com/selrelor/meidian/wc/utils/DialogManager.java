/*
 * Opens dialog pages through route URIs, one at a time, by keeping a list of dialog types that
 * have been opened and not yet removed. show maps a DialogType to its route, records the type as
 * pending, and opens the route with optional extras and a request code. While any type is pending,
 * further show calls are dropped rather than queued. remove must be called with the type once its
 * dialog is done; until it is, no other dialog opens. A single instance is created at class load.
 */
package com.selrelor.meidian.wc.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.router.RouteBuilder;

import java.util.ArrayList;
import java.util.List;

public class DialogManager {
    private static DialogManager instance = new DialogManager();
    private List<DialogType> pendingDialogs = new ArrayList<>();

    public static DialogManager getInstance() {
        return instance;
    }

    private DialogManager(){
    }

    public void show(Context ctx, DialogType type) {
        show(ctx, type, null);
    }

    public void show(Context ctx, DialogType type, Bundle extra) {
        // -1 is passed as the request code when the caller gives none.
        show(ctx, type, extra, -1);
    }

    public void show(Context ctx, DialogType type, Bundle extra, int extraFlag) {
        XLog.d("DialogManager->show");
        // Calls made while another dialog is pending are discarded, not queued.
        if (isEmpty()) {
            String route = null;
            switch (type) {
                case NEED_DEPOSIT_DIALOG:
                    route = "meidianwc://page/dialog_need_deposit";
                    break;
                case DEPOSIT_SUCCESS_DIALOG:
                    route = "meidianwc://page/dialog_deposit_succ";
                    break;
                case RED_PACKAGE_DIALOG:
                    route = "meidianwc://page/dialog_red_package";
                    break;
                case MULTI_DRIVER_DIALOG:
                    route = "meidianwc://page/dialog_multi_driver";
                    break;
                case PRODUCT_DETAIL_DIALOG:
                    route = "meidianwc://page/product_detail";
                    break;
                case NORMAL_DIALOG:
                    route = "meidianwc://page/dialog_normal";
                    break;
                case WITH_DRAW_NEED_VERIFY_MOBILE_DIALOG:
                    route = "meidianwc://page/withdrawl_apply_need_verify_mobile";
                    break;
                case NONGXIN_DIALOG:
                    route = "meidianwc://page/nongxin";
                    break;
                case RUSH_ORDER_DIALOG:
                    route = "meidianwc://page/rush_order";
                    break;
                case SHARE_DIALOG:
                    route = "meidianwc://page/share";
                default:
            }

            // Any type with no case leaves route null, so nothing is recorded or opened.
            if (!TextUtils.isEmpty(route)) {
                // Recorded before the route opens, so isEmpty is already false when the page
                // starts.
                addPending(type);
                RouteBuilder builder = RouteBuilder.create(route);

                if (extra != null) {
                    builder.putExtras(extra);
                }
                builder.setRequestCode(extraFlag).open(ctx);
            }
        }
    }

    private void addPending(DialogType type) {
        XLog.d("DialogManager->notifyShow");
        pendingDialogs.add(type);
    }

    public void remove(DialogType type) {

        int indexFound = -1;
        // Searches from the end and removes only the latest matching entry; removing a type that
        // is not pending does nothing. Because show adds only to an empty list, the list holds at
        // most one entry through show.
        for (int i = pendingDialogs.size() -1; i >= 0; i--) {
            if (pendingDialogs.get(i) == type) {
                indexFound = i;
                break;
            }
        }
        if(indexFound >= 0) {
            pendingDialogs.remove(indexFound);
        }
    }

    public boolean isEmpty() {
        return pendingDialogs.size() <= 0;
    }

    public enum DialogType {
        NEED_DEPOSIT_DIALOG,
        DEPOSIT_SUCCESS_DIALOG,
        RED_PACKAGE_DIALOG,
        MULTI_DRIVER_DIALOG,
        PRODUCT_DETAIL_DIALOG,
        NORMAL_DIALOG,
        WITH_DRAW_NEED_VERIFY_MOBILE_DIALOG,
        NONGXIN_DIALOG,
        RUSH_ORDER_DIALOG,
        SHARE_DIALOG
    }
}
