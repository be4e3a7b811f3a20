/*
 * Binds PersonVerifyActivity's title bar and four text views from a source view, and routes clicks
 * on the description text to onClickDesc. unbind nulls each field and detaches that listener. It
 * throws if called a second time, because the target reference is cleared on the first call.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.TitleBar;

public class PersonVerifyActivity_ViewBinding implements Unbinder {
  private PersonVerifyActivity target;

  /**
   * Kept only so unbind can remove the description view's click listener.
   */
  private View descView;

  @UiThread
  public PersonVerifyActivity_ViewBinding(PersonVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    // The description view is found once and then used both for the field cast and for the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onClickDesc'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDesc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonVerifyActivity target = this.target;
    // Trips when unbind runs again after this.target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvIdCard = null;
    target.tvDesc = null;

    // Removing the listener drops its captured reference to the activity.
    descView.setOnClickListener(null);
    descView = null;
  }
}
