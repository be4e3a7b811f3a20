/*
 * Shows a promotion dialog whose button and image both open the route in the click_url extra, if
 * there is one, and then close the dialog. The close icon just closes it.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.DialogManager;

public class RushOrderDialogActivity extends DialogActivity {

    private String clickUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // With no intent extras, clickUrl stays null.
        if (intent != null && intent.getExtras() != null){
            clickUrl = intent.getExtras().getString("click_url");
        }

    }

    @Override
    public DialogManager.DialogType getDialogType() {
        return DialogManager.DialogType.RUSH_ORDER_DIALOG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rush_order;
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        finish();
    }

    /**
     * The button and the image share one action.
     */
    @OnClick(R.id.btn)
    public void onClickBtn(){
        jumpAndFinish();
    }

    @OnClick(R.id.image)
    public void onClickImg(){
        jumpAndFinish();
    }

    /**
     * An empty or missing URL skips the route, but the dialog still finishes.
     */
    private void jumpAndFinish(){
        if (!TextUtils.isEmpty(clickUrl)){
            RouteBuilder.create(clickUrl).open(this);
        }
        finish();
    }

}
