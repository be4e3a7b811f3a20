// Stand-in for lib_zxing's CodeUtils (obfuscated activity.a_2); only its callback interface is used. Hands on to nothing.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class a_2 {
    /** AnalyzeCallback */
    public interface a_3 {
        /** onAnalyzeSuccess */
        void a(Bitmap bitmap, String result);

        /** onAnalyzeFailed */
        void a();
    }
}
