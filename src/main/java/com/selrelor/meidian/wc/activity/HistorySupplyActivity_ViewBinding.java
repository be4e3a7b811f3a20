/*
 * Wires the screen's title bar and refreshable list from the inflated layout into the activity's
 * fields, and undoes that on unbind. Both lookups are required, so a layout missing either id
 * fails during construction. After one unbind, a second call throws because the target is already
 * null.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.NormalRecyclerView;
import com.selrelor.meidian.wc.widget.TitleBar;

public class HistorySupplyActivity_ViewBinding implements Unbinder {
  private HistorySupplyActivity target;

  @UiThread
  public HistorySupplyActivity_ViewBinding(HistorySupplyActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.mNR = Utils.findRequiredViewAsType(source, R.id.nr_his_supply, "field 'mNR'", NormalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySupplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNR = null;
  }
}
