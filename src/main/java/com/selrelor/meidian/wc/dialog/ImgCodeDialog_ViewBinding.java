/*
 * Wires ImgCodeDialog's views and click handlers to the dialog's content, and undoes this in
 * unbind. ButterKnife.bind on the dialog builds this class with the dialog and its window's view,
 * and fills the dialog's package-private @BindView fields. Each clickable view is also kept in a
 * field here so unbind can remove its listener later. unbind clears the dialog's fields as well
 * and may run only once.
 */
package com.selrelor.meidian.wc.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class ImgCodeDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call then throws.
     */
    private ImgCodeDialog target;

    /**
     * These are the views that get listeners, kept so unbind can detach them.
     */
    private View viewCancel;
    private View viewSure;
    private View viewImgCode;
    private View viewChangeCode;

    @UiThread
    public ImgCodeDialog_ViewBinding(final ImgCodeDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, naming the field, if the id is missing or the view is not
        // an EditText.
        target.etImgCode = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'etImgCode'", EditText.class);
        // One lookup serves both the field and the click method, so the error text names both.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'tvCancel' and method 'onClickCancel'");
        target.tvCancel = Utils.castView(view, R.id.cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled on
        // the main thread, so a double tap runs onClickCancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "field 'tvSure' and method 'onClickSure'");
        target.tvSure = Utils.castView(view, R.id.sure, "field 'tvSure'", TextView.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSure();
            }
        });
        // The image itself is clickable, and a tap on it reloads the captcha.
        view = Utils.findRequiredView(source, R.id.iv_img_code, "field 'ivImgCode' and method 'onClickImgCode'");
        target.ivImgCode = Utils.castView(view, R.id.iv_img_code, "field 'ivImgCode'", ImageView.class);
        viewImgCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImgCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_code, "field 'tvChangeCode' and method 'onClickChangeCode'");
        target.tvChangeCode = Utils.castView(view, R.id.tv_change_code, "field 'tvChangeCode'", TextView.class);
        viewChangeCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangeCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgCodeDialog target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any dialog method that touches these fields would throw
        // NullPointerException.
        target.etImgCode = null;
        target.tvCancel = null;
        target.tvSure = null;
        target.ivImgCode = null;
        target.tvChangeCode = null;

        // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
        // longer reference it.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
        viewImgCode.setOnClickListener(null);
        viewImgCode = null;
        viewChangeCode.setOnClickListener(null);
        viewChangeCode = null;
    }
}
