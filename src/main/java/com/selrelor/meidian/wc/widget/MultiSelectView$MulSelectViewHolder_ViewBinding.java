/*
 * Finds the row's check button and selection marker in the row view by id and stores them in the
 * holder, throwing if either view is missing; unbind() sets both back to null.
 */
package com.selrelor.meidian.wc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class MultiSelectView$MulSelectViewHolder_ViewBinding implements Unbinder {
  private MultiSelectView.MulSelectViewHolder target;

  @UiThread
  public MultiSelectView$MulSelectViewHolder_ViewBinding(MultiSelectView.MulSelectViewHolder target,
      View source) {
    this.target = target;

    target.check = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'check'", Button.class);
    target.img = Utils.findRequiredView(source, R.id.v_select, "field 'img'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiSelectView.MulSelectViewHolder target = this.target;
    // The first unbind() sets target to null, so a second call ends up here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
    target.img = null;
  }
}
