/*
 * Looks up the empty-state row's EmptyView in an inflated row and stores it in the holder's
 * emptyView field, and unbind sets that field back to null.
 */
package com.selrelor.meidian.wc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.EmptyView;

public class HomeAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.EmptyViewHolder target;

  @UiThread
  public HomeAdapter$EmptyViewHolder_ViewBinding(HomeAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.EmptyViewHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
  }
}
