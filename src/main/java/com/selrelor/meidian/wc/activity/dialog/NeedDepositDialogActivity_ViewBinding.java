/*
 * Binds NeedDepositDialogActivity to its layout for ButterKnife. The constructor finds iv_top and
 * rl_bottom, both of which must exist, and routes their debounced clicks to onClickTop and
 * onClickBottom, and unbind detaches both listeners.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class NeedDepositDialogActivity_ViewBinding implements Unbinder {
  private NeedDepositDialogActivity target;

  private View viewIvTop;

  private View viewRlBottom;

  @UiThread
  public NeedDepositDialogActivity_ViewBinding(final NeedDepositDialogActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onClickTop'");
    viewIvTop = view;
    // DebouncingOnClickListener ignores further clicks until the main looper has processed the
    // first one, so a quick double tap on the top image does not open the deposit page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTop();
      }
    });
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
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
    viewRlBottom.setOnClickListener(null);
    viewRlBottom = null;
  }
}
