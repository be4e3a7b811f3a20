/*
 * Looks up the view with id nr_home in source, typed as NormalRecyclerView, and stores it in the
 * target's mNR field; unbind sets that field back to null and drops the target.
 */
package com.selrelor.meidian.wc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class HomeContentView_ViewBinding implements Unbinder {
  private HomeContentView target;

  @UiThread
  public HomeContentView_ViewBinding(HomeContentView target,
                                     View source) {
    this.target = target;

    target.mNR = Utils.findRequiredViewAsType(source, R.id.nr_home, "field 'mNR'", NormalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentView target = this.target;
    // target is nulled on the first unbind, so any later unbind throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNR = null;
  }
}
