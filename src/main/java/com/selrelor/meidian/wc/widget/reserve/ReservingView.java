/*
 * Shows an in-progress replenishment reservation and lets the user call, navigate to, confirm or
 * cancel it. setCallback fills the text fields once from the callback's LastReplenishment.
 * setState stores an int that both sets up the sure button and later decides what onClickSure
 * does. Each click handler fetches the LastReplenishment again from the callback and does nothing
 * when the callback or the replenishment is null. Cancelling asks for confirmation in a dialog,
 * sends the cancel request through ApiClient, and calls callback.onRetry only when it succeeds.
 */
package com.selrelor.meidian.wc.widget.reserve;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.analytics.EventReporter;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.activity.dialog.DialogUtils;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.LastReplenishment;
import com.selrelor.meidian.wc.navigation.NavigateUtils;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

public class ReservingView extends BaseReserveView {
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_addr)
    TextView mTvAddr;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.btn_sure)
    Button mBtnSure;

    /**
     * Supplies the LastReplenishment for display and for every action; while it is null, call,
     * navigation and the cancel request do nothing, and the sure button in state 2 falls back to
     * the scanner.
     */
    private ReserveCallback callback;
    /**
     * Holds the value last passed to setState and starts at 0; onClickSure acts only on 1 or 2, so
     * any other value makes the sure button do nothing.
     */
    private int state;

    public ReservingView(Context context) {
        this(context, null);
    }

    public ReservingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_reserving;
    }

    @Override
    public void setCallback(ReserveCallback callback) {
        this.callback = callback;

        // The labels are filled only here, so they keep their text until setCallback runs again;
        // passing null or a null replenishment leaves the old text in place.
        if (this.callback != null) {
            LastReplenishment lastReplenishment = this.callback.getLastReplenishment();

            if (lastReplenishment != null) {
                mTvTip.setText(lastReplenishment.schedule_tips);
                mTvName.setText(lastReplenishment.supply_shop_name);
                mTvAddr.setText(lastReplenishment.supply_shop_address);
                mTvTime.setText(lastReplenishment.expected_time);
            }
        }
    }

    /**
     * Location updates have no effect on this view; navigation uses the supply shop's stored
     * coordinates.
     */
    @Override
    protected void updateLocation(double longitude, double latitude) {

    }

    @Override
    public void setState(int state) {
        this.state = state;
        // States 1 and 2 enable the sure button and 3 disables it; any other value is still stored
        // but leaves the labels and button as they were.
        switch (state){
            case 1:
                mTvState.setText("");
                mBtnSure.setText("");
                mBtnSure.setEnabled(true);
                break;
            case 2:
                mTvState.setText("");
                mBtnSure.setText("");
                mBtnSure.setEnabled(true);
                break;
            case 3:
                mTvState.setText("");
                mBtnSure.setText("");
                mBtnSure.setEnabled(false);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_call)
    public void onClickCall(){
        if (callback != null) {
            LastReplenishment lastReplenishment = callback.getLastReplenishment();
            if (lastReplenishment != null) {

                // The supply telephone is joined straight into the query string of the telephone
                // route.
                RouteBuilder.create("meidianwc://action/telephone?phone=" +
                        lastReplenishment.supply_telephone)
                        .open(getContext());

                Map<String, String> map = new HashMap<>();
                map.put("source", "postappiont");
                AnalyticsManager.track(getContext(), "replenish_phone", map);
            }
        }
    }

    @OnClick(R.id.iv_navigation)
    public void onClickNavigation(){
        if (callback != null) {
            LastReplenishment lastReplenishment = callback.getLastReplenishment();
            if (lastReplenishment != null) {
                // Latitude and longitude are turned into strings, and the context is cast to
                // Activity, so this view must be hosted directly in an Activity or the cast
                // throws.
                NavigateUtils.showNavigationDialog(String.valueOf(lastReplenishment.supply_latitude), String.valueOf(lastReplenishment.supply_longitude),
                        (Activity) getContext(), lastReplenishment.supply_shop_address);
                EventReporter.reportNavigation(getContext());

                Map<String, String> map = new HashMap<>();
                map.put("source", "postappiont");
                AnalyticsManager.track(getContext(), "replenish_navigation", map);
            }
        }
    }

    @OnClick(R.id.btn_sure)
    public void onClickSure(){
        // State 1 opens the home page; state 2 opens the supply url or the scanner and is the only
        // branch that is tracked.
        if (this.state == 1) {
            openHome();
        } else if (this.state == 2) {
            openSupplyOrScan();
            AnalyticsManager.trackEvent(getContext(), "replenish_sure");
        }
    }

    private void openHome() {
        RouteBuilder.create("meidianwc://page/home")
                .open(getContext());
    }

    // Opens the replenishment url when one is scheduled, otherwise falls back to the QR scanner
    private void openSupplyOrScan() {
        // Stays false unless a url was actually opened, so the scanner acts as the fallback for a
        // null callback, a null replenishment, a different schedule or an empty url.
        boolean hasUrl = false;

        if (callback != null) {
            LastReplenishment lastReplenishment = callback.getLastReplenishment();
            // Only schedule 2 with a non-empty url uses the url; for example, schedule 1 with a
            // url set still opens the scanner.
            if (lastReplenishment != null && lastReplenishment.schedule == 2) {
                if (!TextUtils.isEmpty(lastReplenishment.url)) {
                    hasUrl = true;
                    RouteBuilder.create(lastReplenishment.url)
                            .open(getContext());
                }
            }
        }

        if (!hasUrl) {
            RouteBuilder.create("meidianwc://page/qr_scan?type=supply")
                    .open(getContext());
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel(){
        // The first listener carries out the cancellation and the second only dismisses the
        // dialog.
        DialogUtils.showConfirmDialog(getContext(),
                "",
                "",
                "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            LastReplenishment lastReplenishment = callback.getLastReplenishment();
                            if (lastReplenishment != null) {
                                // Progress is shown before the request and hidden in both the
                                // success and failure callbacks, so it never stays on screen after
                                // a reply.
                                showProgress(true);
                                ApiClient.cancelReplenishment(lastReplenishment.replenishment_no, new ResponseCallback<BaseRspBean<Void>>(getContext()) {
                                    @Override
                                    public void onSuccess(BaseRspBean<Void> baseRspBean) {
                                        showProgress(false);
                                        // After a successful cancel, the owner is asked to reload
                                        // through onRetry; a failure only hides the progress and
                                        // leaves the view unchanged.
                                        callback.onRetry();
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        showProgress(false);
                                    }
                                });
                            }
                        }

                        // The call-off event is tracked on every confirmation, even when no
                        // request was sent because the callback or replenishment was null.
                        AnalyticsManager.trackEvent(getContext(), "replenish_calloff");
                    }
                },
                "",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }
}
