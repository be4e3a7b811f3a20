/*
 * Shows and dismisses dialogs from any thread: calls made off the main thread are posted to a
 * main-looper handler, and calls made on it run immediately. Before acting, each call finds the
 * dialog's Activity by unwrapping its context and does nothing when none is found or the activity
 * is finishing. Exceptions thrown by show or dismiss are printed rather than propagated.
 */
package com.selrelor.meidian.wc.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContextThemeWrapper;

/**
 * Dialog显示工具类
 */
public class DialogUtils {

    /**
     * Bound to the main looper when the class loads, so posted work always runs on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程显示dialog，所属Activity已结束时不显示
     */
    public static void show(final Dialog dialog) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showInternal(dialog);
        } else {
            // The posted call checks the dialog's state when it runs, not when it is posted.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showInternal(dialog);
                }
            });
        }
    }

    private static void showInternal(final Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // A dialog that is already showing is not shown again.
        if (dialog.isShowing()) {
            return;
        }
        Activity activity = findActivity(dialog);

        if (activity != null && !activity.isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Reached when the context holds no Activity or the activity is finishing; the dialog
            // stays hidden.
            Log.d("Dialog shown failed:", "The Dialog bind's Activity was recycled or finished!");
        }
    }

    private static Activity findActivity(Dialog dialog) {
        Context context = dialog.getContext();
        while (true) {
            // Activity is tested first because Activity itself extends ContextThemeWrapper.
            if (context instanceof Activity) {
                return (Activity) context;
            } else if (context instanceof ContextThemeWrapper) {
                // Only android.view.ContextThemeWrapper layers are unwrapped; any other context,
                // including other ContextWrapper types, ends the search with null.
                context = ((ContextThemeWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
    }

    /**
     * 在主线程关闭dialog，并捕获关闭时的异常
     */
    public static void dismiss(final Dialog dialog) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissInternal(dialog);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissInternal(dialog);
                }
            });
        }
    }

    private static void dismissInternal(final Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // Dismissing a dialog that is not showing is a no-op.
        if (!dialog.isShowing()) {
            return;
        }
        Activity activity = findActivity(dialog);

        // Unlike show, a finishing or missing activity skips dismiss without logging.
        if (activity != null && !activity.isFinishing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
