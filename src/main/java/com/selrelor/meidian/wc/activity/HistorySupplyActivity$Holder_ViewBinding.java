/*
 * Connects the four text views of a history list row to the row holder, and later detaches them.
 * The constructor must run first and fills the holder's fields from the row's view tree. unbind
 * then clears those fields and marks the binding as spent, so it works only once.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class HistorySupplyActivity$Holder_ViewBinding implements Unbinder {
  private HistorySupplyActivity.Holder target;

  @UiThread
  public HistorySupplyActivity$Holder_ViewBinding(HistorySupplyActivity.Holder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout that lacks the id, or holds a view of another type
    // there, fails here rather than leaving a null field.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySupplyActivity.Holder target = this.target;
    // A second unbind call ends here, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvTime = null;
    target.tvCount = null;
    target.tvStatus = null;
  }
}
