/*
 * Binds LoginActivity's views and click handlers. The constructor looks up each view by id,
 * assigns it into the activity's fields, and attaches debouncing click listeners that call the
 * matching onClick methods. unbind() undoes all of this exactly once, clearing the fields and the
 * listeners. References to the five clickable views are kept only so their listeners can be
 * removed. Each required lookup fails with the quoted field description when the layout lacks the
 * id or the view has the wrong type.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.AcquireCaptchaButton;
import com.selrelor.meidian.wc.widget.TitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind() runs, so null here marks bindings that have already been cleared.
     */
    private LoginActivity target;

    /**
     * Views that carry listeners, kept so unbind() can remove the listeners.
     */
    private View acquireCaptchaView;
    private View loginView;
    private View userRuleView;
    private View checkUserRuleView;
    private View loginGuideView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Views without click handlers are looked up and cast in a single call.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The view is looked up and cast in two steps because the same view becomes both the field
        // and the listener owner.
        View acquireCaptchaBtnView =
                Utils.findRequiredView(source, R.id.acquire_captcha_btn, "field 'acquireCaptchaBtn' and method 'onClickGetCode'");
        target.acquireCaptchaBtn =
                Utils.castView(acquireCaptchaBtnView, R.id.acquire_captcha_btn, "field 'acquireCaptchaBtn'", AcquireCaptchaButton.class);
        acquireCaptchaView = acquireCaptchaBtnView;
        // The debouncing listener drops a click that follows another too closely, then calls
        // onClickGetCode on the activity.
        acquireCaptchaBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGetCode();
            }
        });
        View tvLoginView = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClickLogin'");
        target.tvLogin = Utils.castView(tvLoginView, R.id.tv_login, "field 'tvLogin'", TextView.class);
        loginView = tvLoginView;
        tvLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLogin();
            }
        });
        View tvUserRuleView = Utils.findRequiredView(source, R.id.tv_user_rule, "field 'tvUserRule' and method 'onClickUserRule'");
        target.tvUserRule = Utils.castView(tvUserRuleView, R.id.tv_user_rule, "field 'tvUserRule'", TextView.class);
        userRuleView = tvUserRuleView;
        tvUserRuleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUserRule();
            }
        });
        View ivUserRuleView =
                Utils.findRequiredView(source, R.id.iv_user_rule, "field 'ivCheckUserRule' and method 'onClickCheckUserRule'");
        target.ivCheckUserRule = Utils.castView(ivUserRuleView, R.id.iv_user_rule, "field 'ivCheckUserRule'", ImageView.class);
        checkUserRuleView = ivUserRuleView;
        ivUserRuleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCheckUserRule();
            }
        });
        // No click binding exists for this view here. Its listener is attached by DevelopChecker
        // in onCreate.
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        View ivLoginGuideView =
                Utils.findRequiredView(source, R.id.iv_login_guide, "field 'ivLoginGuide' and method 'onClickLoginGuide'");
        target.ivLoginGuide = Utils.castView(ivLoginGuideView, R.id.iv_login_guide, "field 'ivLoginGuide'", ImageView.class);
        loginGuideView = ivLoginGuideView;
        ivLoginGuideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLoginGuide();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because the first call sets target to null.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are nulled so the activity no longer holds views after unbinding.
        target.titleBar = null;
        target.layoutCode = null;
        target.etPhone = null;
        target.etCode = null;
        target.acquireCaptchaBtn = null;
        target.tvLogin = null;
        target.tvUserRule = null;
        target.ivCheckUserRule = null;
        target.ivPhone = null;
        target.ivLoginGuide = null;

        // Removing the listeners stops the views from calling back into the activity. Each
        // reference is then dropped.
        acquireCaptchaView.setOnClickListener(null);
        acquireCaptchaView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        userRuleView.setOnClickListener(null);
        userRuleView = null;
        checkUserRuleView.setOnClickListener(null);
        checkUserRuleView = null;
        loginGuideView.setOnClickListener(null);
        loginGuideView = null;
    }
}
