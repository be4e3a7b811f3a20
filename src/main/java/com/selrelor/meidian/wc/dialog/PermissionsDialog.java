/*
 * A two-button prompt whose views ButterKnife binds in onCreate. Sure forwards to the callback
 * without closing the dialog, while cancel closes it first and then notifies the callback. The
 * constructor is protected, so only subclasses or code in this package can create it.
 */
package com.selrelor.meidian.wc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;

public class PermissionsDialog extends Dialog {
    /**
     * Bound but not written here, so its text comes from the layout unless other code sets it.
     */
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.cancel)
    TextView tvCancel;
    @BindView(R.id.sure)
    TextView tvSure;
    private PermissionsCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_permissions_dialog);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sure)
    public void onClickSure() {
        if (callback != null) {
            // The dialog stays open; the callback must dismiss it if needed.
            callback.onSure();
        }
    }

    @OnClick(R.id.cancel)
    public void onClickCancel() {
        // The dialog is closed before onCancel runs, so the callback sees it already dismissed.
        dismissDialog();
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void dismissDialog() {
        super.dismiss();
    }

    protected PermissionsDialog(Context context) {
        super(context);
    }

    public void setCallback(PermissionsCallback callback) {
        this.callback = callback;
    }

    public interface PermissionsCallback {
        public void onSure();
        public void onCancel();
    }
}
