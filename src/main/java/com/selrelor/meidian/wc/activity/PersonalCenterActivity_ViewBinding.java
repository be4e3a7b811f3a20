/*
 * Connects PersonalCenterActivity's six view fields to the views with matching ids under a given
 * root view, and later disconnects them. The constructor keeps the activity as target and looks up
 * each id with Utils.findRequiredViewAsType, so the layout must contain every one of these ids
 * with the declared view types. unbind nulls the same six fields and the target, so it is meant to
 * run once; a second call throws IllegalStateException.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.MenuBottomView;
import com.selrelor.meidian.wc.widget.MenuMiddleView;
import com.selrelor.meidian.wc.widget.MenuTopView;
import com.selrelor.meidian.wc.widget.ShopQrCodeView;
import com.selrelor.meidian.wc.widget.TitleBar;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    // Kept so unbind can reach the same activity; a non-null value also marks the bindings as
    // still live.
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.mtv_top, "field 'mTopLayout'", MenuTopView.class);
    target.mMiddleLayout = Utils.findRequiredViewAsType(source, R.id.mmv_middle, "field 'mMiddleLayout'", MenuMiddleView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.mbv_bottom, "field 'mBottomLayout'", MenuBottomView.class);
    target.mShopQrCodeView = Utils.findRequiredViewAsType(source, R.id.scv_shop_code, "field 'mShopQrCodeView'", ShopQrCodeView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A null target means unbind already ran, because the field is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity no longer holds references to these views, and any later use
    // of the fields reads null.
    target.mTitleBar = null;
    target.mTopLayout = null;
    target.mMiddleLayout = null;
    target.mBottomLayout = null;
    target.mShopQrCodeView = null;
    target.mEmptyView = null;
  }
}
