/*
 * Base for the reserve panels: each subclass names its layout, which is inflated into this
 * LinearLayout and bound before the subclass constructor body runs, and then receives state,
 * callback and location from the hosting control.
 */
package com.selrelor.meidian.wc.widget.reserve;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selrelor.meidian.wc.activity.BaseActivity;

public abstract class BaseReserveView extends LinearLayout {

    public BaseReserveView(Context context) {
        this(context, null);
    }

    public BaseReserveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseReserveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId is called from this constructor, so it must not depend on subclass fields,
        // which are not yet set.
        View.inflate(context, getLayoutId(), this);
        ButterKnife.bind(this, this);
    }

    protected abstract int getLayoutId();

    protected abstract void setState(int state);

    protected abstract void setCallback(ReserveCallback callback);

    protected abstract void updateLocation(double longitude, double latitude);

    protected void showProgress(boolean show) {
        Context context = getContext();
        // Outside a BaseActivity the loading indicator is silently skipped.
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            if (show)
                activity.showLoading();
            else
                activity.hideLoading();
        }
    }
}
