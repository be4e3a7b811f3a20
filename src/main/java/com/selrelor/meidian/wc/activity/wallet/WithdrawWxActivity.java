/*
 * Shows a screen for withdrawing wallet balance to a WeChat account: it loads the limits, balance
 * and WeChat profile for the authorization code passed in the intent, then lets the user type an
 * amount and submit it. Loading runs from onCreate through bindWithdrawInfo, which fills
 * minWithdraw, maxWithdraw, balance and withdrawableNum. refreshConfirmState reads those fields on
 * every text or focus change to enable the confirm button and set the hint. Submitting sends the
 * amount with the stored openId and, on success, opens the withdraw result page and closes this
 * one. Each click handler notifies the analytics click aspect in a finally block, even when its
 * body returns early or throws.
 */
package com.selrelor.meidian.wc.activity.wallet;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.BaseActivity;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.WithDrawInfo;
import com.selrelor.meidian.wc.bean.WithdrawApplyBean;
import com.selrelor.meidian.wc.listener.SimpleTextWatcher;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.DisplayUtils;
import com.selrelor.meidian.wc.utils.ToastUtils;
import com.selrelor.meidian.wc.widget.TitleBar;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WithdrawWxActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.iv_money_delete)
    ImageView mIvMoneyDel;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_all_withdraw)
    TextView mTvAllWithdraw;
    @BindView(R.id.bt_confirm_withdraw)
    Button mWithdrawBtn;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    /**
     * All limits start at -1, so until bindWithdrawInfo runs, the 0 <= minWithdraw term in both
     * range tests fails and the confirm button stays disabled.
     */
    private double minWithdraw = -1;
    private double maxWithdraw = -1;
    private double balance = -1;
    private double totalBalance = -1;
    /**
     * Confirming also needs this above zero, so its -1 start keeps the button off before data
     * arrives.
     */
    private int withdrawableNum = -1;
    /**
     * Stays null unless the response carries a weixin_user, and is sent as-is with the withdrawal
     * request.
     */
    private String openId;
    /**
     * Static join-point descriptors for onConfirm and onDel, filled once by the static initializer
     * and passed to Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart confirmJoinPoint = null;
    private static JoinPoint.StaticPart deleteJoinPoint = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs first so the title bar and listeners exist before the load callback fills
        // the views.
        initViews();
        final String code = getIntent().getStringExtra("code");
        // The loading indicator is hidden in both callbacks; a failed load closes the page, since
        // without limits no amount could pass the range checks.
        showLoading();
        ApiClient.getWithdrawInfoForWeixin(code, new ResponseCallback<BaseRspBean<WithDrawInfo>>(this) {
            @Override
            public void onSuccess(BaseRspBean<WithDrawInfo> response) {
                hideLoading();
                bindWithdrawInfo(response.data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                WithdrawWxActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_wx;
    }

    private void initViews() {
        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        mTitleBar.setTitle("提现到微信");
        mTitleBar.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            // anonymous classes cannot hold static join points, so each listener builds its own
            private final JoinPoint.StaticPart clickJoinPoint = initClickJoinPoint();

            private JoinPoint.StaticPart initClickJoinPoint() {
                Factory factory = new Factory("WithdrawWxActivity.java", getClass());
                return factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.selrelor.meidian.wc.activity.wallet.WithdrawWxActivity$2",
                                "android.view.View", "v", "", "void"), 106);
            }

            @Override
            public void onClick(View v) {
                try {
                    // The join point records this listener and the clicked view; the aspect runs
                    // in finally so it sees the click even if finish throws.
                    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                    try {
                        finish();
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    // rethrow casts the Throwable to an unchecked type parameter, letting any
                    // exception leave onClick unwrapped despite its signature.
                    throw rethrow(throwable);
                }
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        mEtMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // keep at most two decimal places
                if (value.contains(".")) {
                    int index = value.indexOf(".");
                    String xiaoShu = value.substring(index);
                    int length = xiaoShu.length();
                    // The length counts the dot: for "12.345" the index is 2 and the tail ".345"
                    // has length 4, so it is cut to ".34", giving "12.34".
                    if (length > 3) {
                        String xiaoShuKeep = xiaoShu.substring(0, 3);
                        String result = value.substring(0, index) + xiaoShuKeep;
                        // setText re-enters this watcher, and the second pass sees at most two
                        // decimals and leaves the text alone; the cursor is then moved to the end
                        // because setText resets it.
                        mEtMoney.setText(result);
                        mEtMoney.setSelection(result.length());
                    }
                }
                // Runs on every edit, including the trimmed re-entry, so the button and hint
                // follow the current text.
                refreshConfirmState();
            }
        });
        mEtMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus matters only for the delete icon, which shows only while the field has
                // both focus and text.
                refreshConfirmState();
            }
        });
    }

    @OnClick(R.id.bt_confirm_withdraw)
    void onConfirm() {
        try {
            JoinPoint joinPoint = Factory.makeJP(confirmJoinPoint, this, this);
            try {
                String money = mEtMoney.getText().toString();
                // An empty field returns before the request, but the aspect still runs in the
                // finally block.
                if (TextUtils.isEmpty(money)) {
                    return;
                }
                // The button stays disabled while the request is pending and is re-enabled in both
                // callbacks, so repeated taps don't send duplicate requests.
                mWithdrawBtn.setEnabled(false);
                showLoading();
                ApiClient.applyWeixinWithdraw(money, openId, new ResponseCallback<BaseRspBean<WithdrawApplyBean>>(this) {
                    @Override
                    public void onSuccess(BaseRspBean<WithdrawApplyBean> response) {
                        hideLoading();
                        mWithdrawBtn.setEnabled(true);
                        // A response code of 10203 shows a toast and closes the page without
                        // opening the result page.
                        if (TextUtils.equals(response.code, "10203")) {
                            ToastUtils.show("微信授权信息已经失效，请返回重新授权");
                            finish();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The result page learns the withdrawal channel through this extra.
                        bundle.putString("withdraw_channel", "weixin");
                        RouteBuilder.create("meidianwc://page/withdraw_result")
                                .putExtras(bundle)
                                .open(WithdrawWxActivity.this);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        hideLoading();
                        mWithdrawBtn.setEnabled(true);
                    }
                });
                // The event is tracked as soon as the request is sent, before its outcome is
                // known.
                AnalyticsManager.trackEvent(this, "withdraw_weixin_sure");
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @OnClick(R.id.iv_money_delete)
    void onDel() {
        try {
            JoinPoint joinPoint = Factory.makeJP(deleteJoinPoint, this, this);
            try {
                // Clearing the text fires the watcher, which disables the button, hides this icon
                // and resets the hint.
                mEtMoney.setText(null);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The confirm button needs a non-empty amount inside both [minWithdraw, balance] and
     * [minWithdraw, maxWithdraw], plus withdrawableNum above zero. The delete icon needs text and
     * focus. For example, with min 1, max 2000 and balance 50, "60" passes the limits but not the
     * balance, so the button is off and the out-of-range message appears.
     */
    private void refreshConfirmState() {
        String money = mEtMoney.getText().toString();

        if (!TextUtils.isEmpty(money) && isWithinBalance(money) && isWithinLimits(money) && withdrawableNum > 0) {
            mWithdrawBtn.setEnabled(true);
        } else {
            mWithdrawBtn.setEnabled(false);
        }
        if (!TextUtils.isEmpty(money) && mEtMoney.hasFocus()) {
            mIvMoneyDel.setVisibility(View.VISIBLE);
        } else {
            mIvMoneyDel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(money)) {
            // The hint ignores withdrawableNum, so an amount in range gets the normal hint even
            // when the count keeps the button disabled.
            if (isWithinLimits(money) && isWithinBalance(money)) {
                updateHint();
            } else {
                mTvHint.setText("输入金额不在可提现范围");
            }
        } else {
            updateHint();
        }
    }

    /**
     * Dereferences withdrawInfo directly, so it must be non-null; only the WeChat profile part is
     * optional.
     */
    private void bindWithdrawInfo(WithDrawInfo withdrawInfo) {
        // Without weixin_user, the avatar and nickname stay unset and openId stays null.
        if (withdrawInfo.weixin_user != null) {
            openId = withdrawInfo.weixin_user.openid;
            Glide.with(this).load(withdrawInfo.weixin_user.headimgurl).asBitmap().into(new BitmapImageViewTarget(mIvAvatar) {
                @Override
                protected void setResource(Bitmap resource) {
                    // Glide delivers the loaded bitmap here, and it is wrapped in a drawable whose
                    // corner radius is 4 dp converted to pixels.
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCornerRadius(DisplayUtils.dpToPx(4.0F));
                    this.view.setImageDrawable(circularBitmapDrawable);
                }
            });
            mTvNick.setText(withdrawInfo.weixin_user.nickname);
        }
        // The FAQ icon is added only when qa_url is non-empty.
        setupFaqIcon(withdrawInfo.qa_url);
        minWithdraw = withdrawInfo.min_withdraw;
        maxWithdraw = withdrawInfo.max_withdraw;
        balance = withdrawInfo.balance;
        totalBalance = withdrawInfo.total_balance;
        withdrawableNum = withdrawInfo.withdrawable_num;

        // With a balance of exactly zero the withdraw-all shortcut is hidden, and updateHint shows
        // the zero-balance hint.
        if (balance == 0.0) {
            mTvAllWithdraw.setVisibility(View.GONE);
        } else {
            mTvAllWithdraw.setVisibility(View.VISIBLE);
            mTvAllWithdraw.setOnClickListener(new View.OnClickListener() {
                private final JoinPoint.StaticPart clickJoinPoint = initClickJoinPoint();

                private JoinPoint.StaticPart initClickJoinPoint() {
                    Factory factory = new Factory("WithdrawWxActivity.java", getClass());
                    return factory.makeSJP("method-execution",
                            factory.makeMethodSig("1", "onClick", "com.selrelor.meidian.wc.activity.wallet.WithdrawWxActivity$7",
                                    "android.view.View", "v", "", "void"), 228);
                }

                @Override
                public void onClick(View v) {
                    try {
                        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                        try {
                            // Locale.US keeps the decimal separator a dot, which Double.valueOf
                            // can parse; a balance of 12.5 becomes "12.50". Setting the text runs
                            // the watcher, which refreshes the button.
                            mEtMoney.setText(String.format(Locale.US, "%.2f", withdrawInfo.balance));
                            AnalyticsManager.trackEvent(WithdrawWxActivity.this, "withdraw_weixin_all");
                        } finally {
                            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                        }
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                }

                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        }
        // The server tip is shown only when it is non-empty.
        if (!TextUtils.isEmpty(withdrawInfo.tip)) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(withdrawInfo.tip);
        } else {
            mTvMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Checks minWithdraw <= amount <= balance. Unparsable text is logged and counted as 0, which
     * fails whenever minWithdraw is above 0, and the 0 <= minWithdraw term fails while the limits
     * still hold their -1 start value.
     */
    private boolean isWithinBalance(String money) {
        double moneyDouble;
        try {
            moneyDouble = Double.valueOf(money);
        } catch (Exception e) {
            XLog.i(e.getMessage());
            moneyDouble = 0.0;
        }
        return 0 <= minWithdraw && minWithdraw <= moneyDouble && moneyDouble <= balance;
    }

    /**
     * Same shape as isWithinBalance but bounded above by maxWithdraw, and parse failures are not
     * logged.
     */
    private boolean isWithinLimits(String money) {
        double amount = 0;
        try {
            amount = Double.valueOf(money);
        } catch (Exception e) {
            // unparsable input counts as 0
        }
        return 0 <= minWithdraw && minWithdraw <= amount && amount <= maxWithdraw;
    }

    /**
     * Only a balance of exactly 0.0 gets a message; any other balance clears the hint.
     */
    private void updateHint() {
        if (balance == 0.0) {
            mTvHint.setText("可提现余额0元");
        } else {
            mTvHint.setText("");
        }
    }

    private void setupFaqIcon(final String faqUrl) {
        if (!TextUtils.isEmpty(faqUrl)) {
            mTitleBar.addAction(new TitleBar.IconClickListener(R.drawable.icon_question) {
                @Override
                public void onClick(View v) {
                    // Opens the FAQ URL through the router, then tracks the click with this screen
                    // as its source.
                    RouteBuilder.create(faqUrl).open(WithdrawWxActivity.this);
                    Map<String, String> map = new HashMap<>();
                    map.put("source", "withdraw_weixin");
                    AnalyticsManager.track(WithdrawWxActivity.this, "wallet_FAQ", map);
                }
            });
        }
    }

    @Override
    public String getPageName() {
        return "PAGE_WITHDRAW_WEIXIN";
    }

    static {
        initAspectJoinPoints();
    }

    /**
     * Runs once when the class loads, so confirmJoinPoint and deleteJoinPoint are set before any
     * click handler passes them to Factory.makeJP.
     */
    private static void initAspectJoinPoints() {
        Factory factory = new Factory("WithdrawWxActivity.java", WithdrawWxActivity.class);
        confirmJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onConfirm", "com.selrelor.meidian.wc.activity.wallet.WithdrawWxActivity", "", "", "", "void"), 136);
        deleteJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onDel", "com.selrelor.meidian.wc.activity.wallet.WithdrawWxActivity", "", "", "", "void"), 169);
    }

    // rethrows checked exceptions from the click aspect without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
