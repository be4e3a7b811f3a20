/*
 * Binds and clears RewardListFragment's view field. The constructor looks up nr_reward_list in the
 * inflated view and assigns it to mNR, and unbind nulls it.
 */
package com.selrelor.meidian.wc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.NormalRecyclerView;

public class RewardListFragment_ViewBinding implements Unbinder {
  private RewardListFragment target;

  @UiThread
  public RewardListFragment_ViewBinding(RewardListFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type, naming the field in the message.
    target.mNR = Utils.findRequiredViewAsType(source, R.id.nr_reward_list, "field 'mNR'", NormalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListFragment target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNR = null;
  }
}
