/*
 * Wires the withdraw-to-bank screen's views into its activity and routes six tappable views to the
 * activity's handlers. The constructor finds each view by id in the source hierarchy, casts it to
 * the field's type and stores it on the target. For clickable views it also keeps the view in a
 * private field so unbind can later detach the listener. unbind must run once, after construction,
 * and it nulls the activity's view fields and removes every stored listener so no view keeps
 * pointing back at the activity.
 */
package com.selrelor.meidian.wc.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.BankEditText;
import com.selrelor.meidian.wc.widget.TitleBar;

public class WithdrawBankActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private WithdrawBankActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view also sits in the activity's
   * ivCardDelete field.
   */
  private View ivCardDeleteView;

  private View ivMoneyDeleteView;

  private View btConfirmWithdrawView;

  private View ivMobileDeleteView;

  /**
   * The two tip icons are bound for clicks only and have no matching activity field, so these
   * private references are the only handles unbind has on them.
   */
  private View ivMobileTipView;

  private View ivNameTipView;

  /**
   * Each lookup throws IllegalStateException, naming the field or method, if the id is missing or
   * a typed lookup finds another view class, so the layout must contain every id used here.
   */
  @UiThread
  public WithdrawBankActivity_ViewBinding(final WithdrawBankActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", BankEditText.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.iv_card_delete, "field 'ivCardDelete' and method 'onClickCardDelete'");
    target.ivCardDelete = Utils.castView(view, R.id.iv_card_delete, "field 'ivCardDelete'", ImageView.class);
    ivCardDeleteView = view;
    // Butter Knife's debouncing listener drops further taps that arrive before the first tap's
    // posted re-enable runs, so a quick double tap calls onClickCardDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCardDelete();
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_money_delete, "field 'ivMoneyDelete' and method 'onClickMoneyDelete'");
    target.ivMoneyDelete = Utils.castView(view, R.id.iv_money_delete, "field 'ivMoneyDelete'", ImageView.class);
    ivMoneyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoneyDelete();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvAllWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_all_withdraw, "field 'tvAllWithdraw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_withdraw, "field 'btConfirmWithdraw' and method 'onConfirm'");
    target.btConfirmWithdraw = Utils.castView(view, R.id.bt_confirm_withdraw, "field 'btConfirmWithdraw'", Button.class);
    btConfirmWithdrawView = view;
    // The same debouncing applies to the confirm button, so a rapid double tap yields a single
    // onConfirm call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_mobile_delete, "field 'ivMobileDelete' and method 'onClickMobileDelete'");
    target.ivMobileDelete = Utils.castView(view, R.id.iv_mobile_delete, "field 'ivMobileDelete'", ImageView.class);
    ivMobileDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMobileDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mobile_tip, "method 'onClickMobileTip'");
    ivMobileTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMobileTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_name_tip, "method 'onClickNameTip'");
    ivNameTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNameTip();
      }
    });
  }

  /**
   * target is read and cleared first, so a repeat call throws before anything else is touched;
   * then the activity's view fields are nulled and each listener set in the constructor is
   * removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithdrawBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvName = null;
    target.llBank = null;
    target.tvBank = null;
    target.etCardNum = null;
    target.ivCardDelete = null;
    target.etMoney = null;
    target.ivMoneyDelete = null;
    target.tvHint = null;
    target.tvAllWithdraw = null;
    target.btConfirmWithdraw = null;
    target.tvMessage = null;
    target.etMobile = null;
    target.ivMobileDelete = null;

    // Each listener captures the activity through target, so detaching it here breaks the
    // reference from the view back to the activity.
    ivCardDeleteView.setOnClickListener(null);
    ivCardDeleteView = null;
    ivMoneyDeleteView.setOnClickListener(null);
    ivMoneyDeleteView = null;
    btConfirmWithdrawView.setOnClickListener(null);
    btConfirmWithdrawView = null;
    ivMobileDeleteView.setOnClickListener(null);
    ivMobileDeleteView = null;
    ivMobileTipView.setOnClickListener(null);
    ivMobileTipView = null;
    ivNameTipView.setOnClickListener(null);
    ivNameTipView = null;
  }
}
