/*
 * Shows toasts through one shared Toast object. The first non-empty message creates a LENGTH_LONG
 * toast; later calls reuse it, replacing the text when the message differs from lastMessage and
 * showing again for the same message only when more than 1 ms has passed since lastShowTime. Every
 * show sets the message text size to 16.
 */
package com.selrelor.meidian.wc.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelor.meidian.wc.WCApplication;

public class ToastUtils {
    private static Toast toast = null;

    private static long lastShowTime = 0;
    private static long currentShowTime = 0;
    private static CharSequence lastMessage;

    public static void show(CharSequence message) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(message)) {
            if (toast == null) {
                // The application context lets the shared toast outlive any screen.
                toast = Toast.makeText(WCApplication.getContext(), message, Toast.LENGTH_LONG);
                setMessageSize(toast);
                toast.show();
                lastShowTime = System.currentTimeMillis();
            } else {
                currentShowTime = System.currentTimeMillis();
                // Compares using the CharSequence's own equals, so a String and a styled text with
                // the same characters count as different.
                if (message.equals(lastMessage)) {
                    if (currentShowTime - lastShowTime > 1L) {
                        setMessageSize(toast);
                        toast.show();
                    }
                } else {
                    // lastMessage changes only in this branch, where the text is replaced.
                    lastMessage = message;
                    toast.setText(message);
                    setMessageSize(toast);
                    toast.show();
                }
            }
            // lastShowTime takes the value stored in currentShowTime, which only the reuse branch
            // sets.
            lastShowTime = currentShowTime;
        }
    }

    private static void setMessageSize(Toast toast) {
        if (toast != null) {
            View view = toast.getView();
            // getView can return null, and then the text size is left unchanged.
            if (view != null) {
                ((TextView)view.findViewById(android.R.id.message)).setTextSize(16);
            }
        }
    }
}
