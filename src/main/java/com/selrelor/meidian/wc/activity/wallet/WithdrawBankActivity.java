/*
 * Runs the screen where the user withdraws wallet balance to a bank card. On creation it wires
 * listeners on the bank, card, mobile and amount fields, then fetches withdrawal settings;
 * bindWithdrawInfo copies the limits, balances and remaining withdrawal count into fields and
 * fills the form. Every text or focus change funnels into refreshFormState, which derives the
 * confirm button, delete icons and hint from those fields. Typing a card number also looks up its
 * bank by the first six characters. Confirming checks the card and mobile, reports analytics and
 * submits, then either opens a verification dialog or routes to the result page, which
 * onActivityResult also does for request code 800 with result code 900.
 */
package com.selrelor.meidian.wc.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.BaseActivity;
import com.selrelor.meidian.wc.activity.dialog.DialogUtils;
import com.selrelor.meidian.wc.analytics.EventReporter;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.WithDrawInfo;
import com.selrelor.meidian.wc.bean.WithdrawApplyBean;
import com.selrelor.meidian.wc.listener.SimpleTextWatcher;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.DialogManager;
import com.selrelor.meidian.wc.utils.ToastUtils;
import com.selrelor.meidian.wc.widget.BankEditText;
import com.selrelor.meidian.wc.widget.TitleBar;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WithdrawBankActivity extends BaseActivity {

    @BindView(R.id.tb_title) TitleBar tbTitle;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_bank) TextView tvBank;
    @BindView(R.id.ll_bank) LinearLayout llBank;
    @BindView(R.id.et_card_num) BankEditText etCardNum;
    @BindView(R.id.iv_card_delete) ImageView ivCardDelete;
    @BindView(R.id.et_mobile) EditText etMobile;
    @BindView(R.id.iv_mobile_delete) ImageView ivMobileDelete;
    @BindView(R.id.et_money) EditText etMoney;
    @BindView(R.id.iv_money_delete) ImageView ivMoneyDelete;
    @BindView(R.id.bt_confirm_withdraw) Button btConfirmWithdraw;
    @BindView(R.id.tv_hint) TextView tvHint;
    @BindView(R.id.tv_all_withdraw) TextView tvAllWithdraw;
    @BindView(R.id.tv_message) TextView tvMessage;

    /**
     * Limits and balances stay at -1 until bindWithdrawInfo copies the server values. While
     * minWithdraw is -1 both range checks fail, since they need 0 <= minWithdraw, and
     * withdrawableNum at -1 fails the > 0 test, so the confirm button stays disabled until the
     * info loads.
     */
    double minWithdraw = -1;
    double maxWithdraw = -1;
    double balance = -1;
    double totalBalance = -1;
    int withdrawableNum = -1;
    boolean pendingRequest = false;
    boolean initialized = false;
    private String userNameTips;
    private String mobileTips;
    /**
     * Six-character card prefix of the last bank lookup; queryBankByCard compares new input
     * against it to skip repeat lookups.
     */
    private String lastQueriedBankPrefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_bank;
    }

    private void initViews() {
        //初始化Toolbar
        tbTitle.setLeftImageResource(R.drawable.icon_back);
        tbTitle.setTitle("提现到银行卡");
        tbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The bank label is watched too, so a bank name set by lookup, picker or clearing
        // re-evaluates the confirm button.
        tvBank.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshFormState();
            }
        });
        etCardNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshFormState();
            }
        });
        // This BankEditText callback drives the bank lookup, while the plain watcher above only
        // refreshes form state.
        etCardNum.setTextChangeListener(new BankEditText.BankTextChangeListener() {
            @Override
            public void onCardNumberChanged() {
                queryBankByCard();
            }
        });
        etMobile.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshFormState();
            }
        });
        etMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                //判断字符串当中是否有小数点
                if (content.contains(".")) {
                    //截取小数点 之后的位数，如果大于2位，则只取2位
                    int indexDot = content.indexOf(".");
                    // subStr includes the dot, so a length above 3 means more than two decimals:
                    // for "12.345" the dot is at index 2, subStr ".345" has length 4 and the text
                    // becomes "12.34". setText fires this watcher again, but that pass sees ".34"
                    // and stops, and setSelection keeps the caret at the end.
                    String subStr = content.substring(indexDot);
                    if (subStr.length() > 3) {
                        String newSubStr = subStr.substring(0, 3);
                        String newStr = content.substring(0, indexDot) + newSubStr;
                        etMoney.setText(newStr);
                        etMoney.setSelection(newStr.length());
                    }
                }
                refreshFormState();
            }
        });
        // Focus changes matter because refreshFormState shows each delete icon only while its own
        // field has focus.
        etCardNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                refreshFormState();
            }
        });
        etMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                refreshFormState();
            }
        });
        etMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                refreshFormState();
            }
        });
        // Started after every listener is in place, so the values bindWithdrawInfo sets trigger
        // refreshFormState.
        loadWithdrawInfo();
    }

    private void loadWithdrawInfo() {
        showLoading();
        ApiClient.getWithdrawInfo(new ResponseCallback<BaseRspBean<WithDrawInfo>>(this) {
            @Override
            public void onSuccess(BaseRspBean<WithDrawInfo> result) {
                hideLoading();
                WithDrawInfo info = result.data;
                bindWithdrawInfo(info);
            }

            @Override
            public void onFailure(Throwable t) {
                // Without the settings there are no limits to check against, so the screen closes
                // on failure.
                hideLoading();
                finish();
            }
        });
    }

    private void bindWithdrawInfo(final WithDrawInfo info) {
        // The FAQ icon is added only when the server returns a non-empty URL.
        setupFaqButton(info.qa_url);
        this.minWithdraw = info.min_withdraw;
        this.maxWithdraw = info.max_withdraw;
        this.balance = info.balance;
        this.totalBalance = info.total_balance;
        this.withdrawableNum = info.withdrawable_num;
        this.mobileTips = info.mobile_tips;
        this.userNameTips = info.user_name_tips;
        tvName.setText(info.user_name);
        tvBank.setText(info.bank_name);
        // The bank list from this response goes to the picker, with the label's current text as
        // the preselected bank.
        llBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBank(info.bank_list, tvBank.getText().toString());
            }
        });
        try {
            etCardNum.setText(info.card_no);
        } catch (Exception e) {
            e.printStackTrace();
        }
        etCardNum.setSelection(etCardNum.getText().length());
        etMobile.setText(info.mobile);
        // Only an exact zero balance hides the fill-all link; updateBalanceHint shows the matching
        // zero-balance text.
        if (this.balance == 0) {
            tvAllWithdraw.setVisibility(View.GONE);
        } else {
            tvAllWithdraw.setVisibility(View.VISIBLE);
            tvAllWithdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Locale.US forces a '.' separator, which the amount watcher and
                    // Double.valueOf both expect; 123.4 becomes "123.40".
                    etMoney.setText(String.format(Locale.US, "%.2f", info.balance));
                    AnalyticsManager.trackEvent(WithdrawBankActivity.this, "withdraw_bank_all");
                }
            });
        }
        if (!TextUtils.isEmpty(info.tip)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(info.tip);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
    }

    private void setupFaqButton(final String qaUrl) {
        if (!TextUtils.isEmpty(qaUrl)) {
            tbTitle.addAction(new TitleBar.IconClickListener(R.drawable.icon_question) {
                @Override
                public void onClick(View v) {
                    RouteBuilder.create(qaUrl).open(WithdrawBankActivity.this);
                    Map<String, String> properties = new HashMap<>();
                    properties.put("source", "withdraw_bank");
                    AnalyticsManager.track(WithdrawBankActivity.this, "wallet_FAQ", properties);
                }
            });
        }
    }

    /**
     * Opens the bank picker with request code 123; onActivityResult reads the chosen name when
     * result code 456 comes back.
     */
    private void chooseBank(List<WithDrawInfo.Bank> bankList, String defaultBank) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bank_list", (Serializable) bankList);
        bundle.putString("default_bank", defaultBank);
        RouteBuilder.create("meidianwc://page/bank")
                .putExtras(bundle)
                .setRequestCode(123)
                .open(WithdrawBankActivity.this);
    }

    private void queryBankByCard() {
        final String bankCard = etCardNum.getBankCardText();
        // Query once the first 6 digits are in, or again when the prefix changes
        if (bankCard.length() < 6 || (bankCard.length() > 6 && !TextUtils.isEmpty(lastQueriedBankPrefix) && bankCard.startsWith(lastQueriedBankPrefix))) {
            return;
        }

        // Example: after "123456" is queried, typing "1234567" returns early because it starts
        // with the saved prefix, while changing a leading digit gives a new prefix and a new
        // lookup. Input of exactly six characters skips the prefix test, so it is queried each
        // time the listener fires.
        lastQueriedBankPrefix = bankCard.substring(0, 6);
        ApiClient.matchBankByCard(bankCard, new ResponseCallback<BaseRspBean<WithDrawInfo.Bank>>(this) {

            @Override
            public void onSuccess(BaseRspBean<WithDrawInfo.Bank> result) {
                // A null body leaves the label as it is; a bank without a name clears it, which
                // disables confirm through the label's watcher. Failures below are ignored and
                // keep the shown bank.
                if (result != null && result.data != null) {
                    WithDrawInfo.Bank bank = result.data;
                    if (!TextUtils.isEmpty(bank.name)) {
                        tvBank.setText(bank.name);
                    } else {
                        tvBank.setText(null);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Recomputes all derived UI from the current field text and the loaded limits, so calling it
     * repeatedly from every watcher and focus listener gives the same result.
     */
    private void refreshFormState() {
        String name = tvName.getText().toString();
        String bank = tvBank.getText().toString();
        String cardNum = etCardNum.getText().toString();
        String mobileNum = etMobile.getText().toString();
        String money = etMoney.getText().toString();
        // Enabling needs every field non-empty, the amount between minWithdraw and both
        // maxWithdraw and balance, and at least one withdrawal left. With min 10, max 5000 and
        // balance 300, an amount of 20 passes and 400 fails the balance check.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(bank) && !TextUtils.isEmpty(cardNum)
                && !TextUtils.isEmpty(money) && isWithinBalance(money) && isWithinRange(money)
                && !TextUtils.isEmpty(mobileNum) && withdrawableNum > 0) {
            btConfirmWithdraw.setEnabled(true);
        } else {
            btConfirmWithdraw.setEnabled(false);
        }
        //手机 金额删除按钮
        if (!TextUtils.isEmpty(cardNum) && etCardNum.hasFocus()) {
            ivCardDelete.setVisibility(View.VISIBLE);
        } else {
            ivCardDelete.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mobileNum) && etMobile.hasFocus()) {
            ivMobileDelete.setVisibility(View.VISIBLE);
        } else {
            ivMobileDelete.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(money) && etMoney.hasFocus()) {
            ivMoneyDelete.setVisibility(View.VISIBLE);
        } else {
            ivMoneyDelete.setVisibility(View.GONE);
        }
        // The out-of-range text overrides the balance hint; an empty or in-range amount falls back
        // to updateBalanceHint.
        if (!TextUtils.isEmpty(money)) {
            if (!isWithinRange(money) || !isWithinBalance(money)) {
                tvHint.setText("输入金额不在可提现范围");
            } else {
               updateBalanceHint();
            }
        } else {
            updateBalanceHint();
        }
    }

    private void updateBalanceHint() {
        // Only an exact zero balance gets a message; any other balance clears the hint.
        if (balance == 0) {
            tvHint.setText("可提现余额0元");
        } else {
            tvHint.setText("");
        }
    }

    /**
     * Only card and mobile are checked here; amount limits are held by the button, which
     * refreshFormState disables for amounts outside them.
     */
    @OnClick(R.id.bt_confirm_withdraw)
    public void onConfirm() {
        String userName = tvName.getText().toString();
        String bankName = tvBank.getText().toString();
        if (!TextUtils.isEmpty(bankName)) {
            // Spaces are stripped before the checks and submission; an empty label or card becomes
            // null, so the empty-card check below catches it.
            bankName = bankName.replaceAll(" ", "");
        } else {
            bankName = null;
        }
        String cardNo = etCardNum.getText().toString();
        if (!TextUtils.isEmpty(cardNo)) {
            cardNo = cardNo.replaceAll(" ", "");
        } else{
            cardNo = null;
        }
        final String amount = etMoney.getText().toString();
        final String mobile = etMobile.getText().toString();

        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.show("银行卡号不能为空");
            return;
        }
        // The length counts characters after spaces are removed, so "1234 5678 9012" has 12 and
        // passes.
        if (cardNo.length() < 12) {
            ToastUtils.show("银行卡号过短，请核对");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        if (!isValidMobile(mobile)) {
            ToastUtils.show("手机号不正确，请核对");
            return;
        }
        //提现金额埋点上报
        trackWithdrawAmount(amount);
        // The button stays disabled until either callback re-enables it, so a second tap cannot
        // submit while the request runs.
        btConfirmWithdraw.setEnabled(false);
        showLoading();
        // bankName and cardNo are reassigned above, so they are not effectively final. These
        // copies let the callback use them.
        final String finalBankName = bankName;
        final String finalCardNo = cardNo;
        ApiClient.applyBankWithdraw(userName, bankName, cardNo, amount, mobile, new ResponseCallback<BaseRspBean<WithdrawApplyBean>>(this) {

            @Override
            public void onSuccess(BaseRspBean<WithdrawApplyBean> result) {
                hideLoading();
                btConfirmWithdraw.setEnabled(true);
                // A code of "10200" opens a verification dialog carrying the application data and
                // form values, passing 800, which onActivityResult matches. Any other code routes
                // straight to the result page and closes this screen.
                if (TextUtils.equals(result.code, "10200")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("withdraw_apply", result.data);
                    bundle.putString("amount", amount);
                    bundle.putString("bank_name", finalBankName);
                    bundle.putString("card_no", finalCardNo);
                    bundle.putString("bank_user_name", userName);
                    bundle.putString("mobile", mobile);
                    DialogManager.getInstance().show(WithdrawBankActivity.this,
                                                     DialogManager.DialogType.WITH_DRAW_NEED_VERIFY_MOBILE_DIALOG,
                                                        bundle, 800);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("withdraw_channel", "bank_card");
                    RouteBuilder.create("meidianwc://page/withdraw_result")
                            .putExtras(bundle)
                            .open(WithdrawBankActivity.this);
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideLoading();
                btConfirmWithdraw.setEnabled(true);
            }
        });
        // Logged as soon as the request is sent, whatever its outcome.
        AnalyticsManager.trackEvent(this, "withdraw_bank_sure");
    }

    /**
     * Classifies the amount against each limit as "1" below, "2" equal or "3" above, and an
     * unparsable amount counts as 0. With min 10, max 5000 and an amount of 20, the range value is
     * "2".
     */
    private void trackWithdrawAmount(String withdrawAmount) {
        double withdraw = 0;
        String smallWithdraw;
        String largeWithdraw;
        String notExceedBalance;
        try {
            withdraw = Double.valueOf(withdrawAmount);
        } catch (Exception e) {
            XLog.i(e.getMessage());
        }

        if (withdraw < minWithdraw) {
            smallWithdraw = "1";
        } else if (withdraw > maxWithdraw) {
            smallWithdraw = "3";
        } else {
            smallWithdraw = "2";
        }

        // totalBalance and balance are compared separately, so an amount can be below one and
        // above the other; both come from bindWithdrawInfo.
        if (withdraw < totalBalance) {
            largeWithdraw = "1";
        } else if (withdraw > totalBalance) {
            largeWithdraw = "3";
        } else{
            largeWithdraw = "2";
        }
        if (withdraw < balance) {
            notExceedBalance = "1";
        } else if (withdraw > balance) {
            notExceedBalance = "3";
        } else{
            notExceedBalance = "2";
        }
        // withdrawableNum is sent as its decimal string.
        EventReporter.reportWithdrawConfirm(this, tvBank.getText().toString(), smallWithdraw, largeWithdraw,
                                            notExceedBalance, withdrawableNum + "");
    }

    @OnClick(R.id.iv_card_delete)
    public void onClickCardDelete() {
        etCardNum.setText("");
        // The bank label is cleared with the card, so no bank from the old number stays shown.
        tvBank.setText(null);
    }

    @OnClick(R.id.iv_money_delete)
    public void onClickMoneyDelete() {
        etMoney.setText("");
    }

    @OnClick(R.id.iv_mobile_delete)
    public void onClickMobileDelete() {
        etMobile.setText("");
    }

    @OnClick(R.id.tv_mobile_tip)
    public void onClickMobileTip() {
        // Uses the built-in string resource when the server sent no mobile tip.
        DialogUtils.showSimpleDialog(this, "手机号说明",
                TextUtils.isEmpty(mobileTips) ? getString(R.string.phone_question) : mobileTips, "知道了");
    }

    @OnClick(R.id.tv_name_tip)
    public void onClickNameTip() {
        // Uses the built-in text when the server sent no name tip.
        DialogUtils.showSimpleDialog(this, "持卡人说明",
                TextUtils.isEmpty(userNameTips) ? "持卡人只能是司机本人" : userNameTips, "知道了");
    }


    /**
     * Parses the amount, with unparsable text counting as 0, and requires 0 <= minWithdraw <=
     * value <= balance.
     */
    private boolean isWithinBalance(String money) {
        double min = 0, val = 0;
        try {
            val = Double.valueOf(money);
        }catch (Exception e){
            XLog.i(e.getMessage());
        }
        return  (min <= minWithdraw && minWithdraw <= val && val <= balance);
    }

    /**
     * Same test as isWithinBalance, but capped by maxWithdraw, and parse errors are not logged.
     */
    private boolean isWithinRange(String money) {
        double min = 0, val = 0;
        try {
            val = Double.valueOf(money);
        }catch (Exception e){
        }
        return  (min <= minWithdraw && minWithdraw <= val && val <= maxWithdraw);
    }

    private boolean isValidMobile(String mobileNo) {
        // Checks only a leading "1" and a length of 11 characters; it does not check that every
        // character is a digit.
        return mobileNo.startsWith("1") && mobileNo.length() == 11;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match exactly; any other pair leaves the screen unchanged.
        if (requestCode == 123 && resultCode == 456) {
            String bank = data.getStringExtra("bank");
            tvBank.setText(bank);
        } else if (requestCode == 800 && resultCode == 900) {
            // Result 900 for request 800 leads to the same result page that onConfirm opens for a
            // response without "10200".
            Bundle bundle = new Bundle();
            bundle.putString("withdraw_channel", "bank_card");
            RouteBuilder.create("meidianwc://page/withdraw_result")
                    .putExtras(bundle)
                    .open(WithdrawBankActivity.this);
            finish();
        }
    }

    @Override
    public String getPageName() {
        // Constant name this activity reports for itself through getPageName.
        return "PAGE_WITHDRAW_BANK";
    }

}
