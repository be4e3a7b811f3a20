/*
 * Fills the tvMoney and tvDetail fields of the revenue header holder from the tv_money and
 * tv_detail views, and fails if either is missing or has the wrong type. unbind clears both
 * fields.
 */
package com.selrelor.meidian.wc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class RevenueAdapter$RevenueHeaderHolder_ViewBinding implements Unbinder {
  private RevenueAdapter.RevenueHeaderHolder target;

  @UiThread
  public RevenueAdapter$RevenueHeaderHolder_ViewBinding(RevenueAdapter.RevenueHeaderHolder target,
      View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueAdapter.RevenueHeaderHolder target = this.target;
    // A repeated unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvDetail = null;
  }
}
