/*
 * Finds the header row's twelve views by resource ID in the inflated header and stores each in the
 * matching HeaderViewHolder field; unbind sets them all back to null. HeaderViewHolder's
 * constructor relies on this lookup having already run, since it copies tvRewardMessage into the
 * adapter's noticeView right after super().
 */
package com.selrelor.meidian.wc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class HomeAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HeaderViewHolder target;

  @UiThread
  public HomeAdapter$HeaderViewHolder_ViewBinding(HomeAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup casts to the given widget class and fails with an error naming the quoted field
    // when the ID is missing from source, so view_home_header must contain every one of these IDs.
    target.rlLackStorage = Utils.findRequiredViewAsType(source, R.id.rl_lack_storage, "field 'rlLackStorage'", RelativeLayout.class);
    target.tvLackStorage = Utils.findRequiredViewAsType(source, R.id.tv_lack_storage, "field 'tvLackStorage'", TextView.class);
    target.llBrief = Utils.findRequiredViewAsType(source, R.id.ll_brief, "field 'llBrief'", LinearLayout.class);
    target.tvIncoming = Utils.findRequiredViewAsType(source, R.id.tv_incoming, "field 'tvIncoming'", TextView.class);
    target.llIncoming = Utils.findRequiredViewAsType(source, R.id.ll_incoming, "field 'llIncoming'", LinearLayout.class);
    target.tvIncomingWord = Utils.findRequiredViewAsType(source, R.id.tv_incoming_word, "field 'tvIncomingWord'", TextView.class);
    target.layDailyMenu = Utils.findRequiredViewAsType(source, R.id.ll_daily_menu, "field 'layDailyMenu'", LinearLayout.class);
    target.llReward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    target.tvRewardMessage = Utils.findRequiredViewAsType(source, R.id.tv_reward_message, "field 'tvRewardMessage'", TextView.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
    target.llSell = Utils.findRequiredViewAsType(source, R.id.ll_sell, "field 'llSell'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HeaderViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLackStorage = null;
    target.tvLackStorage = null;
    target.llBrief = null;
    target.tvIncoming = null;
    target.llIncoming = null;
    target.tvIncomingWord = null;
    target.layDailyMenu = null;
    target.llReward = null;
    target.ivReward = null;
    target.tvRewardMessage = null;
    target.flBanner = null;
    target.llSell = null;
  }
}
