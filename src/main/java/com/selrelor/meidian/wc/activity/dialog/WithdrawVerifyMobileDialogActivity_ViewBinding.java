/*
 * Binds four view fields and three click handlers of WithdrawVerifyMobileDialogActivity to views
 * in its layout, and later clears them. Required lookups fail at bind time if an id is missing or
 * the view has the wrong type. The captcha and confirm views serve as both a field and a click
 * source, so each is found once and then cast. Clicks pass through debouncing listeners that
 * forward the clicked view to the activity's method.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.AcquireCaptchaButton;

public class WithdrawVerifyMobileDialogActivity_ViewBinding implements Unbinder {
  private WithdrawVerifyMobileDialogActivity target;

  private View acquireCaptchaView;

  private View confirmView;

  private View closeView;

  @UiThread
  public WithdrawVerifyMobileDialogActivity_ViewBinding(final WithdrawVerifyMobileDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted field name if the id is missing, and also fails
    // if the view is not a TextView.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    // A single lookup serves both the field and the click handler, so castView checks the type of
    // a view that has already been found.
    view = Utils.findRequiredView(source, R.id.acquire_captcha_btn, "field 'acquireCaptchaBtn' and method 'onAcquireCaptchaClick'");
    target.acquireCaptchaBtn = Utils.castView(view, R.id.acquire_captcha_btn, "field 'acquireCaptchaBtn'", AcquireCaptchaButton.class);
    acquireCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcquireCaptchaClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btnConfirm' and method 'onConfirmClick'");
    target.btnConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is kept in a local variable because this.target is cleared before the activity's
    // fields are nulled through it. A second unbind throws on the check below.
    WithdrawVerifyMobileDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.etSms = null;
    target.acquireCaptchaBtn = null;
    target.btnConfirm = null;

    // Detaching the listeners breaks the references from the views back to the activity's click
    // methods.
    acquireCaptchaView.setOnClickListener(null);
    acquireCaptchaView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
