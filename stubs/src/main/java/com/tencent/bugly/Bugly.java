// Stand-in for Tencent Bugly: no crash reporting service; does nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean debug) {
    }
}
