/*
 * Fills the tvType and tvOpen fields of a RedPackageAdapter.ViewHolder from the tv_type and
 * tv_open views, and fails if either is missing or not a TextView. unbind clears both fields.
 */
package com.selrelor.meidian.wc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class RedPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedPackageAdapter.ViewHolder target;

  @UiThread
  public RedPackageAdapter$ViewHolder_ViewBinding(RedPackageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackageAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvOpen = null;
  }
}
