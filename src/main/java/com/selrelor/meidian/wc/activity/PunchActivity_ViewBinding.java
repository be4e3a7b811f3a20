/*
 * Connects PunchActivity's seven view fields to the views with matching ids under a given root
 * view, and disconnects them in unbind. Each lookup goes through Utils.findRequiredViewAsType, so
 * the layout must contain every one of these ids with the declared widget types. unbind clears the
 * fields and the target together, so a second call throws IllegalStateException.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.TitleBar;

public class PunchActivity_ViewBinding implements Unbinder {
  private PunchActivity target;

  @UiThread
  public PunchActivity_ViewBinding(PunchActivity target, View source) {
    // The target is stored so unbind clears the same activity; a null target later signals that
    // the bindings are gone.
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'mTvPlate'", TextView.class);
    target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
    target.mBtnPunch = Utils.findRequiredViewAsType(source, R.id.btn_punch, "field 'mBtnPunch'", Button.class);
    target.mIvPunch = Utils.findRequiredViewAsType(source, R.id.iv_punch, "field 'mIvPunch'", ImageView.class);
    target.mTvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'mTvTipTitle'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchActivity target = this.target;
    // The check depends on the target being nulled right after it, which makes repeated unbinding
    // fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, any PunchActivity code that runs later and uses them reads
    // null.
    target.mTitleBar = null;
    target.mTvPlate = null;
    target.mTvDriver = null;
    target.mBtnPunch = null;
    target.mIvPunch = null;
    target.mTvTipTitle = null;
    target.mTvTip = null;
  }
}
