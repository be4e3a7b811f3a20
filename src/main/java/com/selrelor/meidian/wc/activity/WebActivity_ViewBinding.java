/*
 * Binds WebActivity's @BindView fields to the views with matching ids under the given root view,
 * and nulls them all again on unbind.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type; the quoted
    // field name goes into that error message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mBack'", ImageView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mCancel'", ImageView.class);
    target.mReload = Utils.findRequiredViewAsType(source, R.id.img_reload, "field 'mReload'", ImageView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'mShare'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mSR = Utils.findRequiredViewAsType(source, R.id.srl_web, "field 'mSR'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views.
    target.mBack = null;
    target.mCancel = null;
    target.mReload = null;
    target.mShare = null;
    target.mTitle = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.mSR = null;
  }
}
