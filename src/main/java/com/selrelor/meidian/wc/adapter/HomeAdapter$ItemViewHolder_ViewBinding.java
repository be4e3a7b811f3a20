/*
 * Finds the six views of a home list item by resource ID and stores them in ItemViewHolder's
 * fields before bindRow fills them; unbind sets the same fields back to null and may run only
 * once, because the cleared target makes a second call throw.
 */
package com.selrelor.meidian.wc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class HomeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ItemViewHolder target;

  @UiThread
  public HomeAdapter$ItemViewHolder_ViewBinding(HomeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // iv_icon goes to the field named icon, the one binding here whose field name doesn't follow
    // its ID.
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.tvTime = null;
    target.tvPay = null;
    target.tvAward = null;
    target.llTags = null;
    target.llContainer = null;
  }
}
