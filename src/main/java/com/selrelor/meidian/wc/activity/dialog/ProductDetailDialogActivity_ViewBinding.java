/*
 * Finds the pager and the two arrow image views in the source view and stores them on the product
 * detail dialog. Debounced clicks on the cross icon go to onClickCross, and unbind clears those
 * fields and the listener and throws if called again.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class ProductDetailDialogActivity_ViewBinding implements Unbinder {
  private ProductDetailDialogActivity target;

  /**
   * The cross icon has no field on the target, so its view is held here for unbind to detach the
   * listener.
   */
  private View crossView;

  @UiThread
  public ProductDetailDialogActivity_ViewBinding(final ProductDetailDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mImageLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'mImageLeft'", ImageView.class);
    target.mImageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'mImageRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cross, "method 'onClickCross'");
    crossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCross();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailDialogActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mImageLeft = null;
    target.mImageRight = null;

    crossView.setOnClickListener(null);
    crossView = null;
  }
}
