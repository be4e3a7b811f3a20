/*
 * A LinearLayout subclass that adds no behavior; its three constructors pass straight to the
 * matching LinearLayout ones, so it can be built in code or inflated from XML.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MainMenuView extends LinearLayout {
    public MainMenuView(Context context) {
        super(context);
    }

    public MainMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
