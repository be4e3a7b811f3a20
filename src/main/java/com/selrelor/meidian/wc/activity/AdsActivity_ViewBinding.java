/*
 * Binds AdsActivity's views from a source view. The constructor looks up iv_ads and tv_timer,
 * failing if either is missing or of the wrong type, and routes tv_timer clicks through a
 * debouncing listener to onClickTimer. unbind reverses this by nulling the fields and removing the
 * listener; a second call throws IllegalStateException because target is already null.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class AdsActivity_ViewBinding implements Unbinder {
  private AdsActivity target;

  private View timerView;

  @UiThread
  public AdsActivity_ViewBinding(final AdsActivity target, View source) {
    this.target = target;

    View view;
    target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'onClickTimer'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTimer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAds = null;
    target.tvTimer = null;

    timerView.setOnClickListener(null);
    timerView = null;
  }
}
