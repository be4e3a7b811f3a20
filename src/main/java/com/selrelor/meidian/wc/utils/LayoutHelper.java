/*
 * Replaces all four paddings of the view in a single setPadding call, with no dp conversion.
 */
package com.selrelor.meidian.wc.utils;

import android.view.View;

public class LayoutHelper {
    /**
     * Padding in px.
     */
    public static void setLayoutPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }
}
