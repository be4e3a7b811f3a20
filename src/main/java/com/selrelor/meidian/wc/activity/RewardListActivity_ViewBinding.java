/*
 * Butter Knife binding for RewardListActivity. It looks up three required views by id and assigns
 * them to the activity's fields, with no click handlers. unbind only nulls the target and those
 * fields.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.TitleBar;

public class RewardListActivity_ViewBinding implements Unbinder {
  private RewardListActivity target;

  @UiThread
  public RewardListActivity_ViewBinding(RewardListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tl_reward, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_reward, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListActivity target = this.target;
    // A second unbind throws because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTablayout = null;
    target.mViewPager = null;
  }
}
