package com.selrelor.meidian.wc.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.elvishew.xlog.XLog;

public class TextColorUtils {
    /**
     * Accepts strings Color.parseColor understands, such as "#RRGGBB" or "#AARRGGBB". A null view
     * or empty string does nothing, and an unparsable color is logged and ignored.
     */
    public static void setTextColor(TextView mTvBulletin, String ballentConfigJsonTextColor) {
        try {
            if (null != mTvBulletin && !TextUtils.isEmpty(ballentConfigJsonTextColor)) {
                mTvBulletin.setTextColor(Color.parseColor(ballentConfigJsonTextColor));
            }
        } catch (Exception e) {
            XLog.d(e.getMessage());
        }
    }

    public static void setBackgroundColor(TextView mTvBulletin, String ballentConfigJsonBackgroundColor) {
        try {
            if (null != mTvBulletin && !TextUtils.isEmpty(ballentConfigJsonBackgroundColor)) {
                mTvBulletin.setBackgroundColor(Color.parseColor(ballentConfigJsonBackgroundColor));
            }
        } catch (Exception e) {
            XLog.d(e.getMessage());
        }
    }
}
