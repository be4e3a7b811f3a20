/*
 * Shows the result screen after a withdrawal and lets the user close it. On creation it sends a
 * local finish broadcast, then sets up the title bar and picks an icon and message from the
 * withdraw_channel intent extra. Both the title bar's back arrow and the finish button go through
 * close, which re-enables the shared SwitchState before finishing.
 */
package com.selrelor.meidian.wc.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.BaseActivity;
import com.selrelor.meidian.wc.utils.SwitchState;
import com.selrelor.meidian.wc.widget.TitleBar;

/**
 * 提现成功
 */
public class WithdrawResultActivity extends BaseActivity {
    /**
     * Set by the binding class, and it must be set by the time initViews runs.
     */
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.iv_withdraw_success)
    ImageView mIvSuccess;
    @BindView(R.id.tv_status2)
    TextView  mTvStatus2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This broadcast stays inside the app via LocalBroadcastManager, reaches receivers
        // registered for this action, and is sent before the views are set up.
        Intent intent=new Intent();
        intent.setAction("com.selrelor.meidian.wc.action_finish");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        initViews();
    }

    private void initViews() {
        tbTitle.setLeftImageResource(R.drawable.icon_back);
        tbTitle.setTitle("提现成功");
        tbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        String channel = getIntent().getStringExtra("withdraw_channel");
        // An empty or missing extra clears the image (resource 0) and the status text. An
        // unrecognised value matches no branch and leaves the layout's defaults in place.
        if (TextUtils.isEmpty(channel)){
            mIvSuccess.setImageResource(0);
            mTvStatus2.setText(null);
        }else if (channel.equals("bank_card")){
            mIvSuccess.setImageResource(R.drawable.icon_withdraw_success);
            mTvStatus2.setText("预计1-3个工作日到账\n请到钱包查看提现进度");
        }else if (channel.equals("weixin")){
            mIvSuccess.setImageResource(R.drawable.icon_weixin);
            mTvStatus2.setText("预计2小时内到账\n请到钱包查看提现进度");
        }
    }

    /**
     * Every exit routed through here sets SwitchState back to enabled before the activity
     * finishes.
     */
    public void close() {
        SwitchState.getInstance().setEnabled(true);
        finish();
    }

    @OnClick(R.id.bt_finish)
    public void onClickFinish() {
        close();
    }
}
