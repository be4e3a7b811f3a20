/*
 * Connects the wallet header's views to the holder's fields and its withdraw button to the
 * holder's click method using ButterKnife helpers, and undoes all of it on unbind. The constructor
 * needs an inflated header layout, because each lookup fails when an id is missing or its view has
 * another type. Unbind can then run once; a second call throws.
 */
package com.selrelor.meidian.wc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class WalletAdapter$HeaderVH_ViewBinding implements Unbinder {
  private WalletAdapter.HeaderVH target;

  /**
   * Kept only so unbind can detach the click listener from the withdraw button.
   */
  private View clickedView;

  @UiThread
  public WalletAdapter$HeaderVH_ViewBinding(final WalletAdapter.HeaderVH target, View source) {
    this.target = target;

    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    // One lookup serves both the field and the click binding, so its description names both.
    View view = Utils.findRequiredView(source, R.id.tv_withdraw_now, "field 'tvWithdrawNow' and method 'onClickWithdraw'");
    target.tvWithdrawNow = Utils.castView(view, R.id.tv_withdraw_now, "field 'tvWithdrawNow'", TextView.class);
    clickedView = view;
    // The debouncing listener filters rapid repeat clicks, so a fast double tap normally calls
    // onClickWithdraw once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWithdraw();
      }
    });
    target.rlDeposit = Utils.findRequiredViewAsType(source, R.id.rl_deposit, "field 'rlDeposit'", RelativeLayout.class);
    target.tvDepositMessage = Utils.findRequiredViewAsType(source, R.id.tv_deposit_message, "field 'tvDepositMessage'", TextView.class);
    target.tvDepositButton = Utils.findRequiredViewAsType(source, R.id.tv_deposit_button, "field 'tvDepositButton'", TextView.class);
    target.tvNoTrans = Utils.findRequiredViewAsType(source, R.id.tv_no_trans, "field 'tvNoTrans'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletAdapter.HeaderVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.tvTotal = null;
    target.tvWithdraw = null;
    target.tvWithdrawNow = null;
    target.rlDeposit = null;
    target.tvDepositMessage = null;
    target.tvDepositButton = null;
    target.tvNoTrans = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
