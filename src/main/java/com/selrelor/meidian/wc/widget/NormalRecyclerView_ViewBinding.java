/*
 * Binds the four annotated fields of NormalRecyclerView to views found by id in the source view,
 * and clears them again on unbind. ButterKnife.bind(this) in NormalRecyclerView reaches this class
 * by its name. Each lookup fails with an error naming the field when the view is missing or of
 * another type.
 */
package com.selrelor.meidian.wc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NormalRecyclerView_ViewBinding implements Unbinder {
  private NormalRecyclerView target;

  @UiThread
  public NormalRecyclerView_ViewBinding(NormalRecyclerView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_nor_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSetTop = Utils.findRequiredViewAsType(source, R.id.img_nor_rv, "field 'mSetTop'", ImageView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.ev_nor_rv, "field 'mEmpty'", EmptyView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_nor_rv, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalRecyclerView target = this.target;
    // A second unbind throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSetTop = null;
    target.mEmpty = null;
    target.mSmartRefreshLayout = null;
  }
}
