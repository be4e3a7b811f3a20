/*
 * Connects ShopQrCodeActivity's seven view fields to views found by id in a root view, and sets
 * them back to null on unbind.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.TitleBar;

public class ShopQrCodeActivity_ViewBinding implements Unbinder {
    private ShopQrCodeActivity activity;

    @UiThread
    public ShopQrCodeActivity_ViewBinding(ShopQrCodeActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted field name appears in that error message.
        activity.mTitleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        activity.mTvQrTitle = Utils.findRequiredViewAsType(view, R.id.tv_qr_title, "field 'mTvQrTitle'", TextView.class);
        activity.mQrCodeLayout = Utils.findRequiredViewAsType(view, R.id.rl_qr_code, "field 'mQrCodeLayout'", RelativeLayout.class);
        activity.mIvQrCode = Utils.findRequiredViewAsType(view, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        activity.mPlateNumber = Utils.findRequiredViewAsType(view, R.id.tv_number, "field 'mPlateNumber'", TextView.class);
        activity.mBtnSave = Utils.findRequiredViewAsType(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        activity.mTvPrintTip = Utils.findRequiredViewAsType(view, R.id.tv_print_tip, "field 'mTvPrintTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopQrCodeActivity activity = this.activity;
        // The activity reference is cleared before the fields, so a second unbind call fails here
        // instead of running twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mTitleBar = null;
        activity.mTvQrTitle = null;
        activity.mQrCodeLayout = null;
        activity.mIvQrCode = null;
        activity.mPlateNumber = null;
        activity.mBtnSave = null;
        activity.mTvPrintTip = null;
    }
}
