// Stand-in for Tencent X5's QbSdk (obfuscated d_2). There is no X5 core: initialisation reports at
// once that it finished and that the view is the system one (not X5). Hands on to nothing.
package com.tencent.smtt.sdk;

import android.content.Context;

public class d_2 {
    /** PreInitCallback */
    public interface a_2 {
        /** onCoreInitFinished */
        void a();

        /** onViewInitFinished: true if the X5 core is used */
        void a(boolean isX5Core);
    }

    /** initX5Environment */
    public static void b(Context context, a_2 callback) {
        callback.a();
        callback.a(false);
    }
}
