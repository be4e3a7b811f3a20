/*
 * Connects the withdraw result screen's three view fields to its layout and routes the finish
 * button's taps to onClickFinish. The button view is kept privately only so unbind can detach its
 * listener. unbind may run only once, and it clears the activity's fields along with that
 * listener.
 */
package com.selrelor.meidian.wc.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.TitleBar;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
  private WithdrawResultActivity target;

  private View btFinishView;

  @UiThread
  public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_success, "field 'mIvSuccess'", ImageView.class);
    target.mTvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'mTvStatus2'", TextView.class);
    // This view is bound for its click only and has no activity field; the lookup throws
    // IllegalStateException if the layout lacks bt_finish.
    view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onClickFinish'");
    btFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws instead of clearing again.
    WithdrawResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.mIvSuccess = null;
    target.mTvStatus2 = null;

    btFinishView.setOnClickListener(null);
    btFinishView = null;
  }
}
