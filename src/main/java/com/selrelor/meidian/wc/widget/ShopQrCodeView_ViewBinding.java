/*
 * Binds a ShopQrCodeView's image and text fields to views found by id under the source view, and
 * unbind clears them. Each lookup throws if the id is absent or if the view is not of the
 * requested class.
 */
package com.selrelor.meidian.wc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class ShopQrCodeView_ViewBinding implements Unbinder {
  private ShopQrCodeView target;

  @UiThread
  public ShopQrCodeView_ViewBinding(ShopQrCodeView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_shop_code, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_shop_code, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopQrCodeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is nulled before the fields, so any later unbind throws instead of clearing them again.
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
