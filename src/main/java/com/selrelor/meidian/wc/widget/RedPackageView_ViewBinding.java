/*
 * Wires a RedPackageView to views found under a source view and releases them on unbind. The
 * constructor assigns three target fields by resource id and unbind nulls the same three. Each
 * lookup throws if the id is missing. The two typed lookups also throw if the view is of another
 * class, and the quoted field name appears in the message.
 */
package com.selrelor.meidian.wc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

import pl.droidsonroids.gif.GifImageView;

public class RedPackageView_ViewBinding implements Unbinder {
  private RedPackageView target;

  @UiThread
  public RedPackageView_ViewBinding(RedPackageView target, View source) {
    this.target = target;

    target.mRedPackage = Utils.findRequiredView(source, R.id.red_package, "field 'mRedPackage'");
    // The class check means the layout must hold a GifImageView under this id, not a plain
    // ImageView.
    target.mRedPackageImage = Utils.findRequiredViewAsType(source, R.id.iv_red_package, "field 'mRedPackageImage'", GifImageView.class);
    target.mRedPackageText = Utils.findRequiredViewAsType(source, R.id.tv_red_package_count, "field 'mRedPackageText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackageView target = this.target;
    // A second unbind call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRedPackage = null;
    target.mRedPackageImage = null;
    target.mRedPackageText = null;
  }
}
