/*
 * Assigns PartnerActivity's title bar, row container and empty view from a source view, with no
 * click handlers, and nulls them on unbind. A second unbind throws, because the first one clears
 * the target reference.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.TitleBar;

public class PartnerActivity_ViewBinding implements Unbinder {
  private PartnerActivity target;

  @UiThread
  public PartnerActivity_ViewBinding(PartnerActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view's type does not match, and the quoted
    // field name appears in the error.
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerActivity target = this.target;
    // Trips on a repeated unbind, since this.target is nulled just after the first pass through
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbTitle = null;
    target.mContainer = null;
    target.mEmptyView = null;
  }
}
