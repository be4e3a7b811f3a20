/*
 * Binds NongxinDialogActivity to its layout for ButterKnife. The constructor finds the iv_nongxin
 * view and sends its debounced clicks to onNongxinClick, and unbind removes that listener and
 * clears both references.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class NongxinDialogActivity_ViewBinding implements Unbinder {
  private NongxinDialogActivity target;

  private View viewIvNongxin;

  @UiThread
  public NongxinDialogActivity_ViewBinding(final NongxinDialogActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_nongxin view.
    view = Utils.findRequiredView(source, R.id.iv_nongxin, "method 'onNongxinClick'");
    viewIvNongxin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNongxinClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any later unbind call throw instead of touching the released
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvNongxin.setOnClickListener(null);
    viewIvNongxin = null;
  }
}
