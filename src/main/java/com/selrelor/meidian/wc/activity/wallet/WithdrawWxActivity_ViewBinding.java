/*
 * Binds the layout's views into WithdrawWxActivity's fields and wires the delete icon and confirm
 * button to onDel and onConfirm, then undoes all of it in unbind. The constructor must run before
 * the activity touches any bound field, since those fields are null until it assigns them.
 */
package com.selrelor.meidian.wc.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.TitleBar;

public class WithdrawWxActivity_ViewBinding implements Unbinder {
  private WithdrawWxActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View moneyDeleteView;

  private View confirmWithdrawView;

  @UiThread
  public WithdrawWxActivity_ViewBinding(final WithdrawWxActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has the wrong type, naming the
    // field in its message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_money_delete, "field 'mIvMoneyDel' and method 'onDel'");
    target.mIvMoneyDel = Utils.castView(view, R.id.iv_money_delete, "field 'mIvMoneyDel'", ImageView.class);
    moneyDeleteView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDel();
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvAllWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_all_withdraw, "field 'mTvAllWithdraw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_withdraw, "field 'mWithdrawBtn' and method 'onConfirm'");
    target.mWithdrawBtn = Utils.castView(view, R.id.bt_confirm_withdraw, "field 'mWithdrawBtn'", Button.class);
    confirmWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawWxActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvAvatar = null;
    target.mTvNick = null;
    target.mEtMoney = null;
    target.mIvMoneyDel = null;
    target.mTvHint = null;
    target.mTvAllWithdraw = null;
    target.mWithdrawBtn = null;
    target.mTvMessage = null;

    // The listeners are removed so these views no longer call back into the activity.
    moneyDeleteView.setOnClickListener(null);
    moneyDeleteView = null;
    confirmWithdrawView.setOnClickListener(null);
    confirmWithdrawView = null;
  }
}
