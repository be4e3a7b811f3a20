/*
 * Handles a deposit payment screen. On creation it binds the title bar, fetches deposit details
 * from the API to fill the text and payment-method views, and registers for deposit result
 * broadcasts. Pressing pay submits the chosen method; the returned PayInfo is handed to PayUtils,
 * with this activity as its PayCallback. The outcome is kept in status and is acted on either when
 * a result broadcast arrives or on the next onResume. If status is still UNSPECIFIED at that
 * point, a 10-second timeout message ends in failure. resultPending makes sure the result is
 * handled only once.
 */
package com.selrelor.meidian.wc.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.DepositSelect;
import com.selrelor.meidian.wc.pay.PayCallback;
import com.selrelor.meidian.wc.pay.PayResponse;
import com.selrelor.meidian.wc.pay.PayUtils;
import com.selrelor.meidian.wc.pay.bean.PayInfo;
import com.selrelor.meidian.wc.payment.model.DepositSubmitResult;
import com.selrelor.meidian.wc.utils.DepositBroadcast;
import com.selrelor.meidian.wc.utils.SwitchState;
import com.selrelor.meidian.wc.utils.ToastUtils;
import com.selrelor.meidian.wc.widget.PaymentView;
import com.selrelor.meidian.wc.widget.TitleBar;

public class DepositActivity extends BaseActivity implements PayCallback {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_sub)
    TextView tvTitleSub;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_tip_middle)
    TextView tvTipMiddle;
    @BindView(R.id.pv_method)
    PaymentView pvMethod;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.tv_tip_bottom)
    TextView tvTipBottom;

    /**
     * Reset to UNSPECIFIED after each successful submission. onPayFailed and onPayError set it to
     * FAIL, and the broadcast listener sets it to SUCCESS or FAIL; handlePayResult branches on it.
     */
    PayStatus status = PayStatus.UNSPECIFIED;
    /**
     * Cleared only at the end of initViews; onResume skips result handling while it is still true.
     */
    boolean setupPending = true;
    /**
     * Set once a payment has been launched, and cleared by whichever of onResume or the broadcast
     * listener handles the result first, so the other path skips it.
     */
    boolean resultPending = false;

    /**
     * Message 1234 is posted only by handlePayResult when no outcome is known yet. The broadcast
     * listener and onDestroy remove it; if it fires, the payment is treated as failed.
     */
    Handler timeoutHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // No payment result arrived in time
            if (msg.what == 1234) {
                handlePayFailure();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example: the user comes back from the payment flow before any broadcast arrives.
        // resultPending is true and status is UNSPECIFIED, so handlePayResult starts the 10-second
        // timeout.
        if (setupPending || !resultPending) {
            return;
        }

        handlePayResult();
        resultPending = false;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit;
    }

    private void initViews() {
        tbTitle.setLeftImageResource(R.drawable.icon_back);
        tbTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadDepositInfo();
        // Paired with the unregister call in onDestroy.
        DepositBroadcast.getInstance().register(this, payResultListener);
        setupPending = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DepositBroadcast.getInstance().unregister(this);
        // Drops any pending timeout so that handlePayFailure cannot run after the activity is
        // destroyed.
        timeoutHandler.removeMessages(1234);
    }

    private void loadDepositInfo() {
        ApiClient.getDepositSelect(new ResponseCallback<BaseRspBean<DepositSelect>>(this) {
            @Override
            public void onSuccess(BaseRspBean<DepositSelect> rsp) {
                DepositSelect s = rsp.data;
                showDepositInfo(s);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    private void showDepositInfo(DepositSelect s) {
        if (s == null) {
            return;
        }
        tvTitle.setText(s.title);
        tvTitleSub.setText(s.title_sub);
        tvAmount.setText(buildAmountText("", s.amount));
        tvTipMiddle.setText(s.tips_middle);
        pvMethod.setMethods(s.payment_methods);
        tvTipBottom.setText(s.tips_bottom);
    }

    /**
     * Both spans cover only the amount, from prefix.length() to prefix.length() + amount.length().
     * For example, prefix "A" and amount "50" style characters 1 to 3, and the prefix stays plain.
     */
    private SpannableString buildAmountText(String prefix, String amount) {
        String input = prefix + amount;
        SpannableString ss = new SpannableString(input);
        StyleSpan ssBold = new StyleSpan(android.graphics.Typeface.BOLD);
        ss.setSpan(ssBold, prefix.length(), prefix.length() + amount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Scales the amount to 2.4 times the TextView's text size.
        RelativeSizeSpan dp12 = new RelativeSizeSpan(2.4f);
        ss.setSpan(dp12, prefix.length(), prefix.length() + amount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @OnClick(R.id.bt_pay)
    public void pay() {

        String method = pvMethod.getSelectedKey();

        // With no method selected, the tap does nothing.
        if (TextUtils.isEmpty(method)) {
            return;
        }

        requestPayment(method);

    }

    private void requestPayment(String method) {

        ApiClient.submitDeposit(method, new ResponseCallback<BaseRspBean<DepositSubmitResult>>(this) {
            @Override
            public void onSuccess(BaseRspBean<DepositSubmitResult> rsp) {
                PayInfo payment = rsp.data;
                // Starts the payment with action code 2; the outcome comes back through the
                // PayCallback methods below and through the deposit broadcast.
                PayUtils.pay(DepositActivity.this, 2, payment, DepositActivity.this);
                resultPending = true;
                status = PayStatus.UNSPECIFIED;
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });

    }

    /**
     * Shows loading first. SUCCESS and FAIL resolve at once and hide it; UNSPECIFIED leaves it
     * visible while waiting up to 10000 ms for a broadcast before handlePayFailure runs.
     */
    private void handlePayResult() {

        showLoading();

        switch (status) {
            case SUCCESS:
                handlePaySuccess();
                break;
            case FAIL:
                handlePayFailure();
                break;
            case UNSPECIFIED:
                timeoutHandler.sendEmptyMessageDelayed(1234, 10000L);
                break;
            default:
                break;
        }

    }

    @Override
    public void onPayProcessing(int action, PayResponse response) {

    }

    @Override
    public void onPayFailed(int action, PayResponse response) {
        // Only records the outcome; the result is acted on later by onResume or the broadcast
        // listener.
        ToastUtils.show(response.message);
        status = PayStatus.FAIL;
    }

    @Override
    public void onPayError(int action, PayResponse response) {
        ToastUtils.show("");
        status = PayStatus.FAIL;
    }

    @Override
    public void onPayNotice(int action, PayResponse response) {
        ToastUtils.show(response.message);
    }

    /**
     * Hides loading, closes the screen and enables the SwitchState singleton.
     */
    public void handlePaySuccess() {
        ToastUtils.show("");
        hideLoading();
        finish();
        SwitchState.getInstance().setEnabled(true);
    }

    public void handlePayFailure() {
        hideLoading();
        ToastUtils.show("");
    }

    /**
     * A broadcast result overrides status, cancels any pending timeout, handles the result at once
     * and clears resultPending so that onResume does not repeat it.
     */
    DepositBroadcast.DepositListener payResultListener = new DepositBroadcast.DepositListener() {
        @Override
        public void onResult(boolean isSuccess) {

            status = isSuccess ? PayStatus.SUCCESS : PayStatus.FAIL;

            timeoutHandler.removeMessages(1234);
            handlePayResult();
            resultPending = false;

        }
    };

    enum PayStatus {
        UNSPECIFIED, SUCCESS, FAIL
    }

}
