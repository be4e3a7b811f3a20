/*
 * Assigns the eight view fields of TransDetailActivity from views looked up by id under a root
 * view, and nulls all of them again in unbind.
 */
package com.selrelor.meidian.wc.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.TitleBar;

public class TransDetailActivity_ViewBinding implements Unbinder {
  private TransDetailActivity target;

  @UiThread
  public TransDetailActivity_ViewBinding(TransDetailActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to be of the given class. The quoted field name
    // goes into the error if either check fails.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTxnId = Utils.findRequiredViewAsType(source, R.id.tv_txn_id, "field 'tvTxnId'", TextView.class);
    // rl_status is bound as a RelativeLayout so the activity can hide and show the whole status
    // row as one view.
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransDetailActivity target = this.target;
    // Because target is nulled just below, any second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds its views, so it must not touch them
    // once unbind has run.
    target.tbTitle = null;
    target.tvType = null;
    target.tvAmount = null;
    target.tvTxnId = null;
    target.rlStatus = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvComment = null;
  }
}
