/*
 * Shows a fixed image dialog that closes when the image iv_nongxin is tapped, and reports
 * NONGXIN_DIALOG as its type for DialogManager cleanup.
 */
package com.selrelor.meidian.wc.activity.dialog;

import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.utils.DialogManager;

public class NongxinDialogActivity extends DialogActivity {


    @Override
    public DialogManager.DialogType getDialogType() {
        return DialogManager.DialogType.NONGXIN_DIALOG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nongxin;
    }

    @OnClick(R.id.iv_nongxin)
    public void onNongxinClick() {
        finish();
    }
}
