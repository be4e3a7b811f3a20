/*
 * Assigns MenuBottomItem's five bound fields by looking up the icon, name, value text, switch and
 * red-dot views by id in source, each cast to its field type. findRequiredViewAsType throws an
 * exception naming the field, its third argument, when a view is missing or has the wrong type.
 * unbind nulls the same five fields and drops the target, and it may run only once.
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

public class MenuBottomItem_ViewBinding implements Unbinder {
  private MenuBottomItem target;

  @UiThread
  public MenuBottomItem_ViewBinding(MenuBottomItem target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.rpvPoint = Utils.findRequiredViewAsType(source, R.id.rpv_point, "field 'rpvPoint'", RedPointView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuBottomItem target = this.target;
    // The first unbind clears target, so a second call throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvValue = null;
    target.ivSwitch = null;
    target.rpvPoint = null;
  }
}
