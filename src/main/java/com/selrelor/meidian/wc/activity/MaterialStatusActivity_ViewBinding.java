/*
 * Binds MaterialStatusActivity's title bar and three text views from a source view, and sends
 * clicks on the modify text to onClickModify. unbind nulls every field, detaches that listener and
 * throws if it is called again.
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

public class MaterialStatusActivity_ViewBinding implements Unbinder {
  private MaterialStatusActivity target;

  /**
   * Only the modify view gets a listener, so it is the only view kept for unbind.
   */
  private View modifyView;

  @UiThread
  public MaterialStatusActivity_ViewBinding(MaterialStatusActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // One lookup serves both the field and the click handler. The description names both, so the
    // error message is clear if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onClickModify'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickModify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialStatusActivity target = this.target;
    // A second unbind fails here, because the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvHeader = null;
    target.tvStatus = null;
    target.tvModify = null;

    // Detaching the listener drops its captured reference to the activity.
    modifyView.setOnClickListener(null);
    modifyView = null;
  }
}
