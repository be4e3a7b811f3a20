/*
 * Applies a color string to a TextView's text or background through Color.parseColor, doing
 * nothing for a null view or an empty string. Forms parseColor rejects, such as "#12345", throw
 * IllegalArgumentException, which is caught and logged at debug level.
 */
package com.selrelor.meidian.wc.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.elvishew.xlog.XLog;

public class TextColorUtils {
    public static void setTextColor(TextView textView, String color) {
        try {
            if (null != textView && !TextUtils.isEmpty(color)) {
                textView.setTextColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            XLog.d(e.getMessage());
        }
    }

    public static void setBackgroundColor(TextView textView, String color) {
        try {
            if (null != textView && !TextUtils.isEmpty(color)) {
                textView.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            XLog.d(e.getMessage());
        }
    }
}
