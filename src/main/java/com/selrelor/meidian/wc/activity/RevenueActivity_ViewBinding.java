/*
 * Butter Knife binding for RevenueActivity. The constructor finds each view in source by id,
 * stores it in the activity's fields, and attaches debounced click listeners that forward to
 * onClickCalendar, clickMsShow and clickCategory. unbind undoes this. Every lookup is required, so
 * a missing id fails at bind time.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.MultiSelectView;
import com.selrelor.meidian.wc.widget.NormalRecyclerView;
import com.selrelor.meidian.wc.widget.TitleBar;

public class RevenueActivity_ViewBinding implements Unbinder {
  private RevenueActivity target;

  /**
   * The clicked views are kept only so unbind can detach their listeners; rl_category has no field
   * in the activity, so this is its only reference.
   */
  private View calendarView;

  private View categoryView;

  private View msShowView;

  @UiThread
  public RevenueActivity_ViewBinding(final RevenueActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mVCategory = Utils.findRequiredView(source, R.id.v_category, "field 'mVCategory'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The description names both the field and the method, and is used in the error if the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.fl_calendar, "field 'flCalendar' and method 'onClickCalendar'");
    target.flCalendar = Utils.castView(view, R.id.fl_calendar, "field 'flCalendar'", FrameLayout.class);
    calendarView = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks, so the date picker is
    // not opened twice from one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCalendar();
      }
    });
    target.mNormalRecyclerView = Utils.findRequiredViewAsType(source, R.id.nr_revenue, "field 'mNormalRecyclerView'", NormalRecyclerView.class);
    target.mGoPay = Utils.findRequiredViewAsType(source, R.id.btn_go_pay, "field 'mGoPay'", Button.class);
    view = Utils.findRequiredView(source, R.id.ms_show, "field 'mMultiSelectView' and method 'clickMsShow'");
    target.mMultiSelectView = Utils.castView(view, R.id.ms_show, "field 'mMultiSelectView'", MultiSelectView.class);
    msShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMsShow(v);
      }
    });
    // Bound only for its click; the activity later reaches this view through findViewById in
    // clickMsShow.
    view = Utils.findRequiredView(source, R.id.rl_category, "method 'clickCategory'");
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCategory(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueActivity target = this.target;
    // Calling unbind a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.mTvCategory = null;
    target.mVCategory = null;
    target.tvTime = null;
    target.flCalendar = null;
    target.mNormalRecyclerView = null;
    target.mGoPay = null;
    target.mMultiSelectView = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous callbacks.
    calendarView.setOnClickListener(null);
    calendarView = null;
    msShowView.setOnClickListener(null);
    msShowView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
  }
}
