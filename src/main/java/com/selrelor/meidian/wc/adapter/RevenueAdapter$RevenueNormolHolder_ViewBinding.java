/*
 * Fills the four view fields of a revenue entry row from its layout: the icon, type text,
 * date-time text and amount text. Each lookup fails if its view is missing or has the wrong type.
 * unbind nulls all four fields, so the holder no longer references the row's views.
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

public class RevenueAdapter$RevenueNormolHolder_ViewBinding implements Unbinder {
  private RevenueAdapter.RevenueNormolHolder target;

  @UiThread
  public RevenueAdapter$RevenueNormolHolder_ViewBinding(RevenueAdapter.RevenueNormolHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueAdapter.RevenueNormolHolder target = this.target;
    // Throws on a second unbind, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvType = null;
    target.tvDateTime = null;
    target.tvAmount = null;
  }
}
