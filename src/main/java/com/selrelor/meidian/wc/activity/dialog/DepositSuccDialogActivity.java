/*
 * Shows a deposit-success dialog whose only action, a tap on the bottom area, closes it. onCreate
 * just defers to DialogActivity, and getDialogType names the entry that DialogActivity removes
 * from DialogManager on destroy.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.utils.DialogManager;

public class DepositSuccDialogActivity extends DialogActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public DialogManager.DialogType getDialogType() {
        return DialogManager.DialogType.DEPOSIT_SUCCESS_DIALOG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_succ_dialog;
    }

    @OnClick(R.id.rl_bottom)
    public void onClickBottom() {
        finish();
    }
}
