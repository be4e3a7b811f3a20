/*
 * Holds at most one pending dialog, a bonus or a message, in static fields, and shows it later
 * through showPending, then clears it. Callers set the bonus or message and call setShown(true).
 * showPending does nothing until that flag is set, prefers the bonus over the message, and resets
 * all three fields afterward. Message dialogs go through DialogUtils with an optional route opened
 * on confirm, while bonus dialogs are handed to DialogManager as a red package dialog. It also
 * hands out increasing request codes from a shared counter.
 */
package com.selrelor.meidian.wc.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrelor.meidian.wc.activity.dialog.DialogUtils;
import com.selrelor.meidian.wc.bean.DialogMessage;
import com.selrelor.meidian.wc.bean.UnReceiveBonus;
import com.selrelor.meidian.wc.router.RouteBuilder;

public class DialogHelper {

    private static UnReceiveBonus unreceivedBonus;
    private static DialogMessage dialogMessage;
    private static boolean shown = false;
    /**
     * Starts at 2468, so the first nextRequestCode returns 2469; the static counter keeps growing
     * for the life of the process.
     */
    private static int requestCode = 2468;

    /**
     * 展示悬而未决的dialog
     */
    public static void showPending(Context ctx) {
        // The flag gates showing: while it is false, nothing pending is shown or cleared.
        if (isShown()) {
            if (getUnreceivedBonus() != null) {
                showBonusDialog(ctx, getUnreceivedBonus());
            } else if (getDialogMessage() != null) {
                showDialogWithButtons(ctx, getDialogMessage().title, getDialogMessage().content, getDialogMessage().confirm, getDialogMessage().cancel, getDialogMessage().target);
            }
            // Runs even when both pending items are null, so the flag is cleared either way.
            reset();
        }
    }

    public static void setUnreceivedBonus(UnReceiveBonus bonus) {
        DialogHelper.unreceivedBonus = bonus;
    }

    public static UnReceiveBonus getUnreceivedBonus() {
        return unreceivedBonus;
    }

    public static void setDialogMessage(DialogMessage dialogMessage) {
        DialogHelper.dialogMessage = dialogMessage;
    }

    public static DialogMessage getDialogMessage() {
        return dialogMessage;
    }

    public static boolean isShown() {
        return shown;
    }

    public static void setShown(boolean shown) {
        DialogHelper.shown = shown;
    }

    /**
     * 重置待展示的dialog
     */
    public static void reset() {
        unreceivedBonus = null;
        dialogMessage = null;
        shown = false;
    }

    /**
     * 获取下一个可用的requestCode
     */
    public static int nextRequestCode() {
        requestCode++;
        return requestCode;
    }


    public static void showDialog(Context ctx, String title, String content) {
        showDialogWithButtons(ctx, title, content, null, null, null);
    }

    public static void showDialogWithButtons(final Context ctx, String title, String content, String confirm, String cancel, final String autoRoute) {
        // A null or empty confirm text is passed on as the empty string.
        DialogUtils.showConfirmDialog(ctx, title, content, TextUtils.isEmpty(confirm) ? "" : confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a route, confirm only dismisses the dialog.
                if (!TextUtils.isEmpty(autoRoute)) {
                    RouteBuilder.create(autoRoute).open(ctx);
                }
                dialog.dismiss();
            }
        }, cancel, null);
    }

    public static void showBonusDialog(Context ctx, UnReceiveBonus unreceivedBonus) {
        Bundle extra = new Bundle();
        extra.putSerializable("unreceive_bonus", unreceivedBonus);
        // If DialogManager already has a pending dialog, nothing is shown, and the bonus is not
        // kept, since showPending resets it right after.
        DialogManager.getInstance().show(ctx, DialogManager.DialogType.RED_PACKAGE_DIALOG, extra);
    }
    
}
