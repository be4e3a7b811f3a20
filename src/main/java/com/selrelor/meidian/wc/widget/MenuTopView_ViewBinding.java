/*
 * Binds MenuTopView's seven annotated view fields. The constructor looks up each id in the
 * inflated source view and assigns it to the target. unbind clears those fields and drops the
 * target reference.
 */
package com.selrelor.meidian.wc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class MenuTopView_ViewBinding implements Unbinder {
    private MenuTopView target;

    @UiThread
    public MenuTopView_ViewBinding(MenuTopView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted field name is used in that failure message.
        target.ivMtvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mtv_avatar, "field 'ivMtvAvatar'", ImageView.class);
        target.tvMtvName = Utils.findRequiredViewAsType(source, R.id.tv_mtv_name, "field 'tvMtvName'", TextView.class);
        target.tvMtvPhone = Utils.findRequiredViewAsType(source, R.id.tv_mtv_phone, "field 'tvMtvPhone'", TextView.class);
        target.rlMtvStatus = Utils.findRequiredViewAsType(source, R.id.rl_mtv_status, "field 'rlMtvStatus'", RelativeLayout.class);
        target.ivMtvStatus = Utils.findRequiredViewAsType(source, R.id.iv_mtv_status, "field 'ivMtvStatus'", ImageView.class);
        target.tvMtvStatus = Utils.findRequiredViewAsType(source, R.id.tv_mtv_status, "field 'tvMtvStatus'", TextView.class);
        target.rpvMtvRedPoint = Utils.findRequiredViewAsType(source, R.id.rpv_mtv_red_point, "field 'rpvMtvRedPoint'", RedPointView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MenuTopView target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped here, and its fields are cleared below, so this binding
        // keeps no hold on the views afterwards.
        this.target = null;

        target.ivMtvAvatar = null;
        target.tvMtvName = null;
        target.tvMtvPhone = null;
        target.rlMtvStatus = null;
        target.ivMtvStatus = null;
        target.tvMtvStatus = null;
        target.rpvMtvRedPoint = null;
    }
}
