// Stand-in for lib_zxing's CodeUtils (com.uuzuche.lib_zxing.activity.CodeUtils); only its callback interface is used. Hands on to nothing.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}
