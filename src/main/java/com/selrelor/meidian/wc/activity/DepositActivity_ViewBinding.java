/*
 * Connects DepositActivity's ButterKnife fields to views in the given source view, and wires the
 * pay button's clicks to DepositActivity.pay(). unbind reverses this: it nulls every field and
 * detaches the click listener. It can be called only once.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.PaymentView;
import com.selrelor.meidian.wc.widget.TitleBar;

public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View payButtonView;

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing from the layout or the
    // view has a different type.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleSub = Utils.findRequiredViewAsType(source, R.id.tv_title_sub, "field 'tvTitleSub'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTipMiddle = Utils.findRequiredViewAsType(source, R.id.tv_tip_middle, "field 'tvTipMiddle'", TextView.class);
    target.pvMethod = Utils.findRequiredViewAsType(source, R.id.pv_method, "field 'pvMethod'", PaymentView.class);
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'pay'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    payButtonView = view;
    // The debouncing listener ignores rapid repeated taps before calling pay(), which guards
    // against duplicate deposit submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
    target.tvTipBottom = Utils.findRequiredViewAsType(source, R.id.tv_tip_bottom, "field 'tvTipBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvTitle = null;
    target.tvTitleSub = null;
    target.tvAmount = null;
    target.tvTipMiddle = null;
    target.pvMethod = null;
    target.btPay = null;
    target.tvTipBottom = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
