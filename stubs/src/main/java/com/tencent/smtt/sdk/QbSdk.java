// Stand-in for Tencent X5's QbSdk. There is no X5 core: initialisation reports at
// once that it finished and that the view is the system one (not X5). Hands on to nothing.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        /** isX5Core: true if the X5 core is used */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
