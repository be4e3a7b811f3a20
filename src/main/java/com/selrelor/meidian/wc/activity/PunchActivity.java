/*
 * Shows a vehicle's punch state (plate, driver name, enabled or not, tips) and lets the user
 * switch it. The state comes from ApiClient.getPunchInfo on every onResume and on every call to
 * statusListener from IncomingBroadcastManager, and showPunchInfo redraws it, hiding the content
 * when the request fails. Each response rebuilds the button listener, so handlePunchClick acts on
 * the latest PunchInfo. That method either asks for confirmation or opens the info's url. The
 * listener is added in onCreate and removed in onDestroy, and that pairing must be kept.
 */
package com.selrelor.meidian.wc.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.dialog.DialogUtils;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.PunchInfo;
import com.selrelor.meidian.wc.bean.WorkTwoCodeScanBean;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.IncomingBroadcastManager;
import com.selrelor.meidian.wc.widget.TitleBar;

/**
 * 上班打卡
 */

public class PunchActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_plate)
    TextView mTvPlate;
    @BindView(R.id.tv_driver)
    TextView mTvDriver;
    @BindView(R.id.btn_punch)
    Button mBtnPunch;
    @BindView(R.id.iv_punch)
    ImageView mIvPunch;
    @BindView(R.id.tv_tip_title)
    TextView mTvTipTitle;
    @BindView(R.id.tv_tip)
    TextView mTvTip;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_punch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle("打卡");
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setLeftTextColor(Color.WHITE);
        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered once per activity instance and removed in onDestroy, so the manager does not
        // keep calling loadPunchInfo on a destroyed activity.
        IncomingBroadcastManager.getInstance().addListener(statusListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that, after returning from the url opened in
        // handlePunchClick, the page shows the updated status.
        loadPunchInfo();
    }

    /**
     * Field initialisers run before onCreate, so statusListener is already non-null when it is
     * registered there.
     */
    private IncomingBroadcastManager.IncomingListener statusListener = new IncomingBroadcastManager.IncomingListener() {
        @Override
        public void onIncoming() {
            loadPunchInfo();
        }
    };

    private void loadPunchInfo() {
        // Both callbacks call hideLoading, so a load started from onResume and one started by a
        // broadcast each show and then hide the indicator.
        showLoading();
        ApiClient.getPunchInfo(new ResponseCallback<BaseRspBean<PunchInfo>>(this) {
            @Override
            public void onSuccess(BaseRspBean<PunchInfo> rspBean) {
                hideLoading();
                // showPunchInfo treats a null data the same way as a failed request.
                PunchInfo punchInfo = rspBean.data;
                showPunchInfo(punchInfo);
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                showPunchInfo(null);
            }
        });
    }

    private void showPunchInfo(final PunchInfo punchInfo) {
        // On null, every view is hidden with INVISIBLE rather than GONE, so the layout keeps its
        // space. The click listener is also removed, so an outdated PunchInfo cannot be acted on.
        if (punchInfo == null) {
            mTvPlate.setVisibility(View.INVISIBLE);
            mTvDriver.setVisibility(View.INVISIBLE);
            mBtnPunch.setVisibility(View.INVISIBLE);
            mIvPunch.setVisibility(View.INVISIBLE);

            mTvTipTitle.setVisibility(View.INVISIBLE);
            mTvTip.setVisibility(View.INVISIBLE);
            mBtnPunch.setOnClickListener(null);
        } else {
            mTvPlate.setVisibility(View.VISIBLE);
            mTvDriver.setVisibility(View.VISIBLE);
            mBtnPunch.setVisibility(View.VISIBLE);
            mIvPunch.setVisibility(View.VISIBLE);

            mTvTipTitle.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.VISIBLE);

            mTvPlate.setText("车牌 " + punchInfo.plate_number);
            mTvDriver.setText("营业司机 " + punchInfo.punch_name);
            mBtnPunch.setText(punchInfo.punch_button_text);

            // Only the exact string "enable" selects the open icon; any other value, including
            // null, shows the closed icon, since TextUtils.equals accepts null.
            if (TextUtils.equals("enable", punchInfo.punch_status)) {//已开启接单营业
                mIvPunch.setImageResource(R.drawable.icon_punch_open);
            } else {
                mIvPunch.setImageResource(R.drawable.icon_punch_close);
            }

            // The heading is cleared when tips is null or empty, so it never appears without a tip
            // below it.
            if (!TextUtils.isEmpty(punchInfo.tips)) {
                mTvTipTitle.setText("【 小汪提醒 】");
            } else {
                mTvTipTitle.setText(null);
            }

            mTvTip.setText(punchInfo.tips);

            // Each refresh replaces the previous listener, which captures this PunchInfo through
            // the final parameter.
            mBtnPunch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handlePunchClick(punchInfo);
                }
            });
        }
    }

    /**
     * 打卡点击处理
     */
    private void handlePunchClick(final PunchInfo punchInfo) {
        // Example: with punch_status "enable" and punch_is_self "0", a dialog names the partner,
        // and confirming opens url and logs "home_takeover". With punch_status "disable" and
        // punch_is_self "1", url opens at once and "home_open" is logged.
        if (TextUtils.equals(punchInfo.punch_status, "enable")) {//已开启接单营业
            // Only the string "1" counts as the current user; any other value, including null,
            // falls through to the partner branch.
            if (TextUtils.equals("1", punchInfo.punch_is_self)) {//当前用户
                DialogUtils.showConfirmDialog(this, null, "确定不使用车载二维码接单营业吗？",
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The dialog is dismissed before the request starts, and the page
                                // refreshes only if the request succeeds.
                                reportAbsent();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            } else {//其他用户
                DialogUtils.showConfirmDialog(this, null, "您的合伙人（" + punchInfo.punch_name + "）正在使用车载二维码营业，确认接管营业吗？",
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // This event is logged only when the user confirms; cancelling
                                // opens nothing and logs nothing.
                                RouteBuilder.create(punchInfo.url).open(PunchActivity.this);
                                AnalyticsManager.trackEvent(PunchActivity.this, "home_takeover");
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }

        } else {
            // When the state is not enabled, no confirmation is asked, and the url is opened
            // before the event is logged.
            RouteBuilder.create(punchInfo.url).open(PunchActivity.this);
            if (TextUtils.equals("1", punchInfo.punch_is_self)) {//当前用户
                AnalyticsManager.trackEvent(PunchActivity.this, "home_open");
            } else {//其他用户
                AnalyticsManager.trackEvent(PunchActivity.this, "home_takeover");
            }
        }
    }


    private void reportAbsent() {
        // Sends "absent" with a null second argument. The returned WorkTwoCodeScanBean is not
        // read; a success only triggers a reload.
        ApiClient.switchCheckin("absent", null, new ResponseCallback<BaseRspBean<WorkTwoCodeScanBean>>(this) {
            @Override
            public void onSuccess(BaseRspBean<WorkTwoCodeScanBean> rspBean) {
                loadPunchInfo();
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addListener call in onCreate.
        IncomingBroadcastManager.getInstance().removeListener(statusListener);
    }
}
