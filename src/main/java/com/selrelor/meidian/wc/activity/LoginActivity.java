/*
 * Runs the phone-number login screen. On creation it restores the last phone number, wires the
 * image-code dialog, closes every other tracked activity, applies the server's default agreement
 * consent, and shows the guide overlay until a login succeeds. Requesting an SMS code can divert
 * to the image-code dialog, whose callback resends the request with the entered text and starts
 * the countdown. Login validates the phone, code and consent, calls the login API, stores the
 * returned user data in UserPrefs, fetches and caches the startup config, routes onward and
 * finishes. The phone field is shared by both click handlers, the dialog callback and the login
 * success path.
 */
package com.selrelor.meidian.wc.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.analytics.EventReporter;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.AgreementBean;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.GetCodeBean;
import com.selrelor.meidian.wc.bean.LoginBean;
import com.selrelor.meidian.wc.bean.StartupCfg;
import com.selrelor.meidian.wc.dialog.ImgCodeDialog;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.ActivityTracker;
import com.selrelor.meidian.wc.utils.ClickThrottle;
import com.selrelor.meidian.wc.utils.ClipboardUtils;
import com.selrelor.meidian.wc.utils.DeviceInfo;
import com.selrelor.meidian.wc.utils.DevelopChecker;
import com.selrelor.meidian.wc.utils.DialogHelper;
import com.selrelor.meidian.wc.utils.EnvManager;
import com.selrelor.meidian.wc.utils.ImageSaver;
import com.selrelor.meidian.wc.utils.MaterialRouter;
import com.selrelor.meidian.wc.utils.ToastUtils;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.selrelor.meidian.wc.widget.AcquireCaptchaButton;
import com.selrelor.meidian.wc.widget.TitleBar;

import java.io.File;
import java.util.Iterator;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {

    /**
     * Bound views are package-visible because LoginActivity_ViewBinding assigns them directly and
     * sets them back to null in unbind().
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.layout_code)
    LinearLayout layoutCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.acquire_captcha_btn)
    AcquireCaptchaButton acquireCaptchaBtn;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_user_rule)
    TextView tvUserRule;
    @BindView(R.id.iv_user_rule)
    ImageView ivCheckUserRule;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_login_guide)
    ImageView ivLoginGuide;
    /**
     * Consent flag: it starts false, is overwritten by the server default in the agreement
     * callback and is flipped by each tap on the checkbox. Login is refused while it is false, and
     * the checkbox icon is always updated together with it.
     */
    private boolean userRuleChecked = false;
    /**
     * Created in onCreate before any click can reach onClickGetCode, the only place that shows it.
     */
    private ImgCodeDialog imgCodeDialog;
    /**
     * The last trimmed number read by onClickGetCode or onClickLogin. The image-code callback
     * resends to this value, and the login success path builds the analytics id from it.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every bound view is used right after this call, so the views must already be bound when
        // it returns.
        super.onCreate(savedInstanceState);
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setTitleSize(18.0F);
        titleBar.setTitle("");
        String loginPhone = UserPrefs.getInstance().getLoginPhone();
        etPhone.setText(loginPhone);
        // Puts the cursor after the restored number, so an 11-character number gives index 11.
        etPhone.setSelection(loginPhone.length());
        imgCodeDialog = new ImgCodeDialog(this, R.style.CodeDialogStyle);
        acquireCaptchaBtn.setAcquireTip("");
        // The callback is set here, before the dialog can be shown, so an entered image code
        // always reaches imgCodeListener.
        imgCodeDialog.setCallback(imgCodeListener);
        DevelopChecker.attachListener(ivPhone);
        showIntentMessage();
        // Leaves this screen as the only live screen apart from other LoginActivity instances.
        finishOtherActivities();
        // The server decides the initial consent state, but only when both the response and its
        // data are non-null. A failure leaves the flag false. A late response overwrites any
        // toggle the user has already made.
        ApiClient.getAgreement(new ResponseCallback<BaseRspBean<AgreementBean>>(this) {
            @Override
            public void onSuccess(BaseRspBean<AgreementBean> baseRspBean) {
                if (baseRspBean != null && baseRspBean.data != null) {
                    userRuleChecked = baseRspBean.data.select;
                    if (userRuleChecked) {
                        ivCheckUserRule.setImageResource(R.drawable.icon_img_user_rule_check);
                    } else {
                        ivCheckUserRule.setImageResource(R.drawable.icon_img_user_rule_normal);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });

        // 判断用户是否不是第一次登录，如果是第一次登录需要显示登录指导页面
        if (UserPrefs.getInstance().isFirstLogin()) {
            // The overlay stays visible until it is tapped. The first-login flag is cleared only
            // after a successful login, so the guide returns on every visit until then.
            ivLoginGuide.setVisibility(View.VISIBLE);
            // 加载资源中的指导图片
            Glide.with(this).load(R.drawable.bg_login_guide).into(ivLoginGuide);
        }
    }


    /**
     * Shows the "message" extra from the launching intent in a dialog. A missing or empty extra
     * shows nothing.
     */
    private void showIntentMessage() {
        String message = getIntent().getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            DialogHelper.showDialog(this, "", message);
        }
    }

    /**
     * 非LoginActivity退出。
     */
    private void finishOtherActivities() {
        // Entries are removed through the iterator while walking the tracked list, so the walk
        // stays valid. Each removed activity is then finished.
        Iterator<Activity> it = ActivityTracker.getActivities().iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (!(activity instanceof LoginActivity)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * 同意协议
     */
    @OnClick(R.id.iv_user_rule)
    public void onClickCheckUserRule() {
        // Tapping toggles consent locally. The agreement response may still override it if that
        // response arrives later.
        userRuleChecked = !userRuleChecked;
        if (userRuleChecked) {
            ivCheckUserRule.setImageResource(R.drawable.icon_img_user_rule_check);
        } else {
            ivCheckUserRule.setImageResource(R.drawable.icon_img_user_rule_normal);
        }
    }

    /**
     * 获取短信验证码，如果需要图形验证码则弹出图形验证码弹框
     */
    @OnClick(R.id.acquire_captcha_btn)
    public void onClickGetCode() {
        // Saved to the field so that the later image-code resend targets the same number.
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("");
        } else if (!ClipboardUtils.isMobileNumber(phone)) {
            ToastUtils.show("");
        } else if (ClickThrottle.allowClick()) {
            showLoading();
            ApiClient.sendVerifyCode("app_dynamic_login", phone, "",
                    new ResponseCallback<BaseRspBean<GetCodeBean>>(this) {
                        @Override
                        public void onSuccess(BaseRspBean<GetCodeBean> baseRspBean) {
                            hideLoading();
                            Log.e("ww", "" + baseRspBean.message);
                            // A "need_image_code" type opens the image-code dialog instead of
                            // sending anything further. Otherwise the countdown starts only for
                            // code "0", and the server message is shown as a toast in either case.
                            if ("need_image_code".equals(baseRspBean.data.type)) {
                                imgCodeDialog.show();
                            } else {
                                if ("0".equals(baseRspBean.code)) {
                                    acquireCaptchaBtn.startCountdown();
                                }
                                ToastUtils.show(baseRspBean.message);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            hideLoading();
                        }
                    });
        }
    }

    /**
     * 登录
     */
    @OnClick(R.id.tv_login)
    public void onClickLogin() {
        phone = etPhone.getText().toString().trim();
        // Reported before validation, so every tap is recorded, including taps the checks below
        // reject.
        EventReporter.reportLogin(this, ClipboardUtils.isMobileNumber(phone) ? "" : "",
                userRuleChecked ? "" : "");
        String code = etCode.getText().toString().trim();
        // The checks run in order: empty phone, phone format, empty code, then consent. The first
        // one that fails shows its toast and stops the login.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("电话号码不能为空");
        } else if (!ClipboardUtils.isMobileNumber(phone)) {
            ToastUtils.show("");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show("验证码不能为空");
        } else if (!userRuleChecked) {
            ToastUtils.show("请勾选用户协议");
        } else {
            showLoading();
            ApiClient.dynamicLogin(phone, code, "app_dynamic_login", "GTPush",
                    DeviceInfo.getDeviceId(this), ClipboardUtils.getDeviceModel(), ClipboardUtils.getOsVersion(),
                    "phone", "WangWang", ClipboardUtils.getAppVersion(), new ResponseCallback<BaseRspBean<LoginBean>>(this) {
                        @Override
                        public void onSuccess(BaseRspBean<LoginBean> baseRspBean) {
                            // A non-"0" code goes through onFailure, which hides the loading
                            // indicator and reports the failure. The server message is then shown
                            // as a toast, and nothing is stored.
                            if (!"0".equals(baseRspBean.code)) {
                                onFailure(new Exception(baseRspBean.message));
                                ToastUtils.show(baseRspBean.message);
                                return;
                            }
                            hideLoading();
                            EventReporter.reportLoginResult(LoginActivity.this, "",
                                    baseRspBean.data.status == 1 ? "" : "",
                                    baseRspBean.message);
                            UserPrefs userPrefs = UserPrefs.getInstance();
                            userPrefs.setLoginPhone(phone);
                            userPrefs.setUserType(baseRspBean.data.type);
                            // Concatenating with "" turns the value into a String before it is
                            // stored.
                            userPrefs.setCity(baseRspBean.data.city_name + "");
                            userPrefs.setUid(baseRspBean.data.uid + "");
                            userPrefs.setCheckStatus(baseRspBean.data.status);
                            // 设置不是第一次登录，登录后每次进入直接跳过登录指导页
                            userPrefs.setFirstLogin(false);
                            // Takes the last four characters of the phone number. For example,
                            // "13812345678" gives "5678", and a uid of "42" then gives the
                            // analytics id "567842".
                            String pushTag = phone.substring(phone.length() - 4, phone.length());

                            AnalyticsManager.login(!TextUtils.isEmpty(baseRspBean.data.uid) ? pushTag + baseRspBean.data.uid : pushTag);

                            // 登录的时候调用配置接口，缓存
                            loadStartupConfig();
                            MaterialRouter.routeEntry(LoginActivity.this);
                            finish();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // Hides the loading indicator and reports the failure with the
                            // throwable's message. No toast is shown here.
                            hideLoading();
                            EventReporter.reportLoginResult(LoginActivity.this, "",
                                    "", throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 启动配置接口，缓存配置
     */
    private void loadStartupConfig() {
        // On success, a non-empty voice value is opened as a route, the whole config is saved as
        // JSON through fastjson, and the guide picture is downloaded unless a cached file already
        // exists. Failures are ignored.
        ApiClient.getStartupConfig(new ResponseCallback<BaseRspBean<StartupCfg>>(LoginActivity.this) {
            @Override
            public void onSuccess(BaseRspBean<StartupCfg> startupCfgBaseRspBean) {
                StartupCfg cfg = startupCfgBaseRspBean.data;
                if (!TextUtils.isEmpty(cfg.voice)) {
                    RouteBuilder.create(cfg.voice).open(LoginActivity.this);
                }
                UserPrefs.getInstance().setConfigJson(JSON.toJSONString(cfg));
                // 预加载图片
                if (cfg.guide_picture != null) {
                    if (!TextUtils.isEmpty(cfg.guide_picture.img_url)) {
                        // Downloads the image under the same cache key that isImageCached checks,
                        // so a later login skips the download.
                        if (!isImageCached(cfg.guide_picture.img_url)) {
                            String cacheKey = ImageSaver.toCacheKey(cfg.guide_picture.img_url);
                            ImageSaver.downloadImage(WCApplication.getContext(), cfg.guide_picture.img_url, cacheKey);
                        } else {
                            XLog.d("文件已存在于缓存：" + cfg.guide_picture.img_url);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    private boolean isImageCached(String picUrl) {
        // The image counts as cached only if a file named by ImageSaver.toCacheKey exists in the
        // app files directory. The file's contents are not checked.
        String cacheKey = ImageSaver.toCacheKey(picUrl);
        File targetFile = ImageSaver.getFilesDirFile(WCApplication.getContext(), cacheKey);
        return targetFile.exists();
    }

    /*
    用户协议
     */
    @OnClick(R.id.tv_user_rule)
    public void onClickUserRule() {
        String h5BaseUrl = EnvManager.getInstance().getH5BaseUrl();
        // The agreement page URL is the current environment's H5 base URL with "/#/protocol"
        // appended.
        RouteBuilder.create(h5BaseUrl + "/#/protocol").open(this);
    }

    /**
     * 图形验证码Listener
     */
    ImgCodeDialog.ImgCodeCallback imgCodeListener = new ImgCodeDialog.ImgCodeCallback() {
        // Handles an entered image code. It resends the SMS request using the saved phone and the
        // entered text, and starts the countdown only when the server returns code "0".
        @Override
        public void onCodeEntered(String content) {
            /**
             * 图形验证码输入完成后需要让验证码输入框获取焦点
             */
            imgCodeDialog.dismissDialog();
            etCode.setFocusable(true);
            etCode.setFocusableInTouchMode(true);
            etCode.requestFocus();
            // Unlike the first request, no loading indicator is shown here, and failures are
            // ignored.
            ApiClient.sendVerifyCode("app_dynamic_login", phone, content, new
                    ResponseCallback<BaseRspBean<GetCodeBean>>(LoginActivity.this) {
                        @Override
                        public void onSuccess(BaseRspBean<GetCodeBean> baseRspBean) {
                            if ("0".equals(baseRspBean.code)) {
                                acquireCaptchaBtn.startCountdown();
                            }
                            ToastUtils.show(baseRspBean.message);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                        }
                    });
        }
    };

    /**
     * 关闭登录指导页面
     */
    @OnClick(R.id.iv_login_guide)
    public void onClickLoginGuide() {
        // Hiding the overlay lasts only for this screen. The first-login flag is unchanged, so the
        // guide appears again next time until a login succeeds.
        ivLoginGuide.setVisibility(View.GONE);
    }
}
