/*
 * Fills the three view fields of a BankAdapter.VH row from its layout and later clears them. The
 * constructor looks up iv_icon, tv_bank and iv_check in the source view and fails if one is
 * missing or has the wrong type. unbind nulls the same fields.
 */
package com.selrelor.meidian.wc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class BankAdapter$VH_ViewBinding implements Unbinder {
  private BankAdapter.VH target;

  @UiThread
  public BankAdapter$VH_ViewBinding(BankAdapter.VH target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAdapter.VH target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvBank = null;
    target.ivCheck = null;
  }
}
