/*
 * Fills the seven view fields of a reward list row from its layout: four TextViews (name,
 * description, time and the go label) and three LinearLayouts (clickable item, root and divider).
 * Each lookup fails if its view is missing or has the wrong type. unbind nulls every field it set.
 */
package com.selrelor.meidian.wc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class RewardListAdapter$RewardViewHolder_ViewBinding implements Unbinder {
  private RewardListAdapter.RewardViewHolder target;

  @UiThread
  public RewardListAdapter$RewardViewHolder_ViewBinding(
      RewardListAdapter.RewardViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_reward_name, "field 'tvName'", TextView.class);
    target.tvNameDes = Utils.findRequiredViewAsType(source, R.id.tv_reward_name_des, "field 'tvNameDes'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_reward_time, "field 'tvTime'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_reward_item, "field 'linearLayout'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.ll_reward_root, "field 'root'", LinearLayout.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.ll_divider, "field 'divider'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListAdapter.RewardViewHolder target = this.target;
    // A second unbind throws because target is already null, so the holder's fields are cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNameDes = null;
    target.tvTime = null;
    target.tvGo = null;
    target.linearLayout = null;
    target.root = null;
    target.divider = null;
  }
}
