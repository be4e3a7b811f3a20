/*
 * Shows a dialog asking for a deposit. A tap on the top image opens the deposit page through the
 * router and closes the dialog, and a tap on the bottom area only closes it.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.DialogManager;

public class NeedDepositDialogActivity extends DialogActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public DialogManager.DialogType getDialogType() {
        return DialogManager.DialogType.NEED_DEPOSIT_DIALOG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_need_deposit_dialog;
    }

    @OnClick(R.id.iv_top)
    public void onClickTop() {
        // Opening the route before finish starts the deposit page while this activity is still
        // alive.
        RouteBuilder.create("meidianwc://page/deposit").open(this);
        finish();
    }

    @OnClick(R.id.rl_bottom)
    public void onClickBottom() {
        finish();
    }
}
