/*
 * Connects three required views in an inflated layout to click handlers on a
 * RushOrderDialogActivity, and later undoes that wiring. The constructor finds each view by id,
 * keeps it in a field and attaches a debouncing listener that calls the matching no-argument
 * method on the target. unbind releases the target and then detaches every listener.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class RushOrderDialogActivity_ViewBinding implements Unbinder {
  private RushOrderDialogActivity target;

  private View closeView;

  private View btnView;

  private View imgView;

  @UiThread
  public RushOrderDialogActivity_ViewBinding(final RushOrderDialogActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws at bind time if the id is not in the layout, and the quoted
    // description names the handler that needed it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn, "method 'onClickBtn'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onClickImg'");
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a second unbind call fails here instead of touching listener
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners means the views no longer hold callbacks that reach the released
    // target.
    closeView.setOnClickListener(null);
    closeView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    imgView.setOnClickListener(null);
    imgView = null;
  }
}
