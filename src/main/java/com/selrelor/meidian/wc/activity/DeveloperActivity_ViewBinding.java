/*
 * Connects DeveloperActivity's title bar and RecyclerView fields to views in the source view;
 * unbind nulls them and can be called only once.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.TitleBar;

public class DeveloperActivity_ViewBinding implements Unbinder {
  private DeveloperActivity target;

  @UiThread
  public DeveloperActivity_ViewBinding(DeveloperActivity target, View source) {
    this.target = target;

    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.rvDeveloper = Utils.findRequiredViewAsType(source, R.id.rv_developer, "field 'rvDeveloper'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeveloperActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.rvDeveloper = null;
  }
}
