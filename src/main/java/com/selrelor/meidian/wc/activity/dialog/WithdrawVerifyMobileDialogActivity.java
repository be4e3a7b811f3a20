/*
 * Dialog-style activity that confirms a withdrawal with a six-digit SMS code. onCreate reads the
 * amount, bank, card and mobile extras together with an initial withdrawal application that
 * supplies the trade number and styled tips. It renders the tips and starts the captcha countdown.
 * Asking for a new code calls applyWithdraw again with the same extras and replaces tradeNo.
 * Confirming sends the amount, the latest tradeNo and the typed code to verifyAndApplyWithdraw,
 * and on success finishes with result code 900. The confirm button is enabled only while the field
 * holds exactly six characters.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.WithdrawApplyBean;
import com.selrelor.meidian.wc.listener.SimpleTextWatcher;
import com.selrelor.meidian.wc.utils.DialogManager;
import com.selrelor.meidian.wc.widget.AcquireCaptchaButton;

import java.util.List;

public class WithdrawVerifyMobileDialogActivity extends DialogActivity {
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.acquire_captcha_btn)
    AcquireCaptchaButton acquireCaptchaBtn;
    @BindView(R.id.bt_confirm)
    Button btnConfirm;
    /**
     * The amount, bank name, card number, bank user name and mobile come from intent extras and
     * are resent unchanged on each new-code request.
     */
    String amount;
    String bankName;
    String cardNo;
    String bankUserName;
    String mobile;
    /**
     * Taken from the withdraw_apply extra and overwritten by each successful new-code request. It
     * stays null if that extra is absent and no request succeeds.
     */
    String tradeNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        bankName = intent.getStringExtra("bank_name");
        cardNo = intent.getStringExtra("card_no");
        bankUserName = intent.getStringExtra("bank_user_name");
        mobile = intent.getStringExtra("mobile");
        // If this extra is absent, tvMsg keeps its layout text and tradeNo starts as null.
        WithdrawApplyBean withdrawApplyBean = (WithdrawApplyBean) intent.getSerializableExtra("withdraw_apply");
        if (withdrawApplyBean != null) {
            tradeNo = withdrawApplyBean.trade_no;
            List<WithdrawApplyBean.Tip> tips = withdrawApplyBean.tips;
            if (tips != null && !tips.isEmpty()) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                for (int i = 0; i < tips.size(); i++) {
                    WithdrawApplyBean.Tip tip = tips.get(i);
                    // Each tip is styled over its own range of the combined text. For example,
                    // tips "A" and "BC" get spans 0–1 and 1–3.
                    int start = stringBuilder.length();
                    stringBuilder.append(tip.text);
                    // A bad color string or a non-integer font_size throws here. The error is
                    // caught so the remaining tips still render, and a failure in parseColor skips
                    // both spans for that tip.
                    try {
                        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(tip.color)), start, start + tip.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The true flag makes font_size a value in dp, not in pixels.
                        stringBuilder.setSpan(new AbsoluteSizeSpan(Integer.valueOf(tip.font_size), true), start, start + tip.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                tvMsg.setText(stringBuilder);
            }
        }
        // The countdown runs as soon as the dialog opens, not only after a click on the button.
        acquireCaptchaBtn.startCountdown();
        etSms.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String verifyCode = s.toString();
                // Only an exact length of 6 enables confirmation. For example, "12345" disables
                // the button, and "123456" enables it and hides the keyboard.
                if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
                    btnConfirm.setEnabled(false);
                } else {
                    btnConfirm.setEnabled(true);
                    if (etSms != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etSms.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    @Override
    public DialogManager.DialogType getDialogType() {
        // Reports to DialogManager which dialog type this activity represents.
        return DialogManager.DialogType.WITH_DRAW_NEED_VERIFY_MOBILE_DIALOG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_verify_mobile_dialog;
    }

    @OnClick (R.id.iv_close)
    void onCloseClick(View view) {
        finish();
    }

    @OnClick(R.id.acquire_captcha_btn)
    void onAcquireCaptchaClick(View view) {
        // The countdown restarts before the request is sent, whatever its outcome. On failure
        // tradeNo keeps its previous value.
        acquireCaptchaBtn.startCountdown();
        ApiClient.applyWithdraw(bankUserName, bankName, cardNo, amount, mobile, new ResponseCallback<BaseRspBean<WithdrawApplyBean>>(this) {
            @Override
            public void onSuccess(BaseRspBean<WithdrawApplyBean> result) {
                // The confirm step that follows uses this newer trade number.
                tradeNo = result.data.trade_no;
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    @OnClick(R.id.bt_confirm)
    void onConfirmClick(View view) {
        String verifyCode = etSms.getText().toString();
        ApiClient.verifyAndApplyWithdraw(amount, tradeNo, verifyCode, new ResponseCallback<BaseRspBean<WithdrawApplyBean>>(this) {
            @Override
            public void onSuccess(BaseRspBean<WithdrawApplyBean> result) {
                // The launching activity receives result code 900 only after verification
                // succeeds. A failure leaves the dialog open.
                setResult(900);
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown that onCreate or a new-code request started.
        acquireCaptchaBtn.stopCountdown();
        super.onDestroy();
    }
}
