/*
 * Keeps the most recent disallow-intercept request in a field so that dispatchTouchEvent can lift
 * it for events with two or more pointers and then put it back.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that, on multi-touch events while interception is disallowed,
 * temporarily allows interception so the event still reaches the pager.
 */
public class SafeViewPager extends ViewPager {

    private boolean disallowIntercept = false;

    public SafeViewPager(Context context) {
        super(context);
    }

    public SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The flag is recorded before it is passed on. The toggles in dispatchTouchEvent go
        // through this override, so the field is true again after each lifted event.
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result;
        // Single-pointer events, and any event while interception is allowed, take the plain path
        // below.
        if ((ev.getPointerCount() > 1) && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            result = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return result;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
