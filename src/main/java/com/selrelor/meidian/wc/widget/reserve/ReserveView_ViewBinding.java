/*
 * Connects a ReserveView to its inflated layout: the constructor looks up each view by id, stores
 * typed views in the target's fields and attaches click listeners that call the target's handlers,
 * and unbind undoes both. A binding is released once; a second unbind throws.
 */
package com.selrelor.meidian.wc.widget.reserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class ReserveView_ViewBinding implements Unbinder {
  private ReserveView target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including the three that
   * have no field in the target.
   */
  private View viewClear;

  private View viewArrowDown;

  private View viewSearch;

  private View viewTipClose;

  private View viewTime;

  private View viewReserve;

  @UiThread
  public ReserveView_ViewBinding(ReserveView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the member
    // in that error.
    target.mllTip = Utils.findRequiredView(source, R.id.ll_supply_tip, "field 'mllTip'");
    target.mEtAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'mEtAddr'", EditText.class);
    target.mTvReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'mTvReserveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClickClear'");
    // castView adds a type check, so a layout view of another class fails here rather than later.
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    viewClear = view;
    // Debouncing drops a click that arrives before the listener re-enables itself, so a quick
    // double tap runs onClickClear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_down, "field 'mIvArrowDown' and method 'onClickArrow'");
    target.mIvArrowDown = Utils.castView(view, R.id.iv_arrow_down, "field 'mIvArrowDown'", ImageView.class);
    viewArrowDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClickSearch'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch();
      }
    });
    // Tip close, time and reserve bind only a click handler, so nothing is assigned to the target.
    view = Utils.findRequiredView(source, R.id.iv_tip_close, "method 'onClickTipClose'");
    viewTipClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTipClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onClickTime'");
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reserve, "method 'onClickReserve'");
    viewReserve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReserve();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveView target = this.target;
    // Checked and cleared first, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the target's references to the views.
    target.mllTip = null;
    target.mEtAddr = null;
    target.mTvReserveTime = null;
    target.mIvClear = null;
    target.mIvArrowDown = null;
    target.mTvSearch = null;

    // Removing the listeners stops the views from holding the target through their click
    // callbacks.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewArrowDown.setOnClickListener(null);
    viewArrowDown = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewTipClose.setOnClickListener(null);
    viewTipClose = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewReserve.setOnClickListener(null);
    viewReserve = null;
  }
}
