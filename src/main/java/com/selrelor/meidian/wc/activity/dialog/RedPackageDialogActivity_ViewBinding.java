/*
 * Binds the red packet dialog's views from the source view and stores each on the target: the two
 * panels as plain views, and the text and image views with type checks. Only the close icon gets a
 * debounced click listener here, which calls onClickClose. The open icon and confirm button
 * listeners are set by the activity itself. unbind nulls every bound field, detaches the close
 * listener and throws if repeated.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class RedPackageDialogActivity_ViewBinding implements Unbinder {
  private RedPackageDialogActivity target;

  /**
   * Held because the close icon has no target field, so unbind can still reach it to clear its
   * listener.
   */
  private View closeView;

  @UiThread
  public RedPackageDialogActivity_ViewBinding(final RedPackageDialogActivity target, View source) {
    this.target = target;

    View view;
    // The panels are bound without a type check since the activity declares them as View.
    target.mViewNotOpen = Utils.findRequiredView(source, R.id.rl_not_open, "field 'mViewNotOpen'");
    target.mTvBonusTitle = Utils.findRequiredViewAsType(source, R.id.tv_bonus_title, "field 'mTvBonusTitle'", TextView.class);
    target.mTvBonusName = Utils.findRequiredViewAsType(source, R.id.tv_bonus_name, "field 'mTvBonusName'", TextView.class);
    target.mIvOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
    target.mTvBonusSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_bonus_sub_title, "field 'mTvBonusSubTitle'", TextView.class);
    target.mViewOpened = Utils.findRequiredView(source, R.id.rl_opened, "field 'mViewOpened'");
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvBonusReceiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_bonus_receive_title, "field 'mTvBonusReceiveTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    target.mTvEncourageDesc = Utils.findRequiredViewAsType(source, R.id.tv_encourage_desc, "field 'mTvEncourageDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    closeView = view;
    // The debouncing listener ignores rapid repeat clicks before calling onClickClose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackageDialogActivity target = this.target;
    // Reached with null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewNotOpen = null;
    target.mTvBonusTitle = null;
    target.mTvBonusName = null;
    target.mIvOpen = null;
    target.mTvBonusSubTitle = null;
    target.mViewOpened = null;
    target.mTvMoney = null;
    target.mTvBonusReceiveTitle = null;
    target.mBtnConfirm = null;
    target.mTvEncourageDesc = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
