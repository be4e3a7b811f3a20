/*
 * Binds MultiDriverDialogActivity to its layout for ButterKnife. The constructor assigns the
 * tvShop and llContainer fields and routes debounced clicks on bt_confirm to onClickConfirm, and
 * unbind reverses all of this.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class MultiDriverDialogActivity_ViewBinding implements Unbinder {
  private MultiDriverDialogActivity target;

  private View viewBtConfirm;

  @UiThread
  public MultiDriverDialogActivity_ViewBinding(final MultiDriverDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing, or for the typed lookups if it is not of the
    // given class, and the message names the field or method.
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickConfirm'");
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target reachable for clearing its fields after this.target is
    // nulled, and a second unbind throws.
    MultiDriverDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShop = null;
    target.llContainer = null;

    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
  }
}
