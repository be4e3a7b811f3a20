/*
 * Binds DepositSuccDialogActivity to its layout for ButterKnife. The constructor finds the
 * rl_bottom view and routes its debounced clicks to onClickBottom, and unbind detaches that
 * listener and drops both references.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class DepositSuccDialogActivity_ViewBinding implements Unbinder {
  private DepositSuccDialogActivity target;

  private View viewRlBottom;

  @UiThread
  public DepositSuccDialogActivity_ViewBinding(final DepositSuccDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming onClickBottom if the layout has no rl_bottom
    // view.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "method 'onClickBottom'");
    viewRlBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewRlBottom.setOnClickListener(null);
    viewRlBottom = null;
  }
}
