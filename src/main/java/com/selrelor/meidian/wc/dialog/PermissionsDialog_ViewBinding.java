/*
 * Binds PermissionsDialog's text views and routes taps on sure and cancel to its handlers.
 * ButterKnife.bind on the dialog builds this class and fills the dialog's package-private fields.
 * unbind reverses both and may run only once.
 */
package com.selrelor.meidian.wc.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class PermissionsDialog_ViewBinding implements Unbinder {
    private PermissionsDialog target;

    private View viewCancel;
    private View viewSure;

    @UiThread
    public PermissionsDialog_ViewBinding(final PermissionsDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, naming the field, if tv_desc is missing or is not a
        // TextView.
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // One lookup serves the field and the click method, so the error text names both.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'tvCancel' and method 'onClickCancel'");
        target.tvCancel = Utils.castView(view, R.id.cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        // Repeat clicks are dropped until this one has been handled on the main thread, so a
        // double tap runs onClickCancel once.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionsDialog target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the dialog's click handlers still run safely, but code that reads these
        // fields gets null.
        target.tvDesc = null;
        target.tvCancel = null;
        target.tvSure = null;

        // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
        // longer reference it.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
