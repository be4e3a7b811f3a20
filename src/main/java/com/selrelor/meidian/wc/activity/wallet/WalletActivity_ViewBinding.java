/*
 * Binds WalletActivity's title bar and NormalRecyclerView fields to the views with ids tb_title
 * and nr_wallet under the given root, and clears both in unbind.
 */
package com.selrelor.meidian.wc.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.NormalRecyclerView;
import com.selrelor.meidian.wc.widget.TitleBar;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    // The activity reaches its refresh layout, recycler view and empty view through this one bound
    // field.
    target.mNR = Utils.findRequiredViewAsType(source, R.id.nr_wallet, "field 'mNR'", NormalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // Nulling target on the first unbind makes any later call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.mNR = null;
  }
}
