/*
 * Wires MainActivity's view fields and click handlers to views found inside a source view, and
 * undoes that wiring on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. For every clickable view it also keeps a private
 * reference, so unbind can detach that view's listener later. unbind may run only once after
 * construction; a second call throws because the target reference was cleared the first time.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.HomeContentView;
import com.selrelor.meidian.wc.widget.RedPackageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects that it is being called a
   * second time.
   */
  private MainActivity target;

  /**
   * These four references exist only so unbind can detach click listeners. The service icon has no
   * field on the target, so serviceView is the only handle to it.
   */
  private View takeOverView;

  private View guideView;

  private View bottomLayoutView;

  private View serviceView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, so the same found object is
    // cast, stored and given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has the wrong type. The quoted description names the field in that error.
    target.hcvHome = Utils.findRequiredViewAsType(source, R.id.hcv_home, "field 'hcvHome'", HomeContentView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'llDriver'", LinearLayout.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
    target.tvPunchStatus = Utils.findRequiredViewAsType(source, R.id.tv_punch_status, "field 'tvPunchStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_over, "field 'tvTakeOver' and method 'onClickTakeOver'");
    target.tvTakeOver = Utils.castView(view, R.id.tv_take_over, "field 'tvTakeOver'", TextView.class);
    takeOverView = view;
    // DebouncingOnClickListener drops further clicks until the first has been handled, so a quick
    // burst of taps calls onClickTakeOver once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTakeOver();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    // The red point is kept as a plain View, so it is found without a type cast.
    target.msgRedPoint = Utils.findRequiredView(source, R.id.msg_red_point, "field 'msgRedPoint'");
    view = Utils.findRequiredView(source, R.id.img_mian_guide, "field 'mGuide' and method 'onClickGuide'");
    target.mGuide = Utils.castView(view, R.id.img_mian_guide, "field 'mGuide'", ImageView.class);
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGuide();
      }
    });
    target.mRedPackageView = Utils.findRequiredViewAsType(source, R.id.red_package, "field 'mRedPackageView'", RedPackageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'mBottomLayout' and method 'onClickBottom'");
    // The bottom layout field is typed View, so it is assigned directly without castView.
    target.mBottomLayout = view;
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottom();
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    // The service icon is looked up only to attach its click handler; nothing on the target stores
    // it.
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'clickService'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Reached on a repeated unbind, because the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips for any later call, even if a step
    // below throws.
    this.target = null;

    target.hcvHome = null;
    target.ivAvatar = null;
    target.llDriver = null;
    target.tvDriver = null;
    target.tvPunchStatus = null;
    target.tvTakeOver = null;
    target.mTvTitle = null;
    target.ivMsg = null;
    target.msgRedPoint = null;
    target.mGuide = null;
    target.mRedPackageView = null;
    target.mBottomLayout = null;
    target.mEmptyView = null;

    // Each anonymous listener captures the target, so removing the listeners stops these views
    // from still holding the activity.
    takeOverView.setOnClickListener(null);
    takeOverView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
