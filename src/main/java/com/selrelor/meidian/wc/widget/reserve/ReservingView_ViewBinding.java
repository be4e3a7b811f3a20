/*
 * Connects a ReservingView to its inflated layout with ButterKnife. The constructor looks up each
 * required view by id, assigns the six view fields of the target, and attaches debounced click
 * listeners that forward to its four click methods. It keeps the four clickable views so that
 * unbind can detach their listeners. unbind clears both the target's fields and these references,
 * and may run only once.
 */
package com.selrelor.meidian.wc.widget.reserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class ReservingView_ViewBinding implements Unbinder {
    private ReservingView target;

    @UiThread
    public ReservingView_ViewBinding(ReservingView target, View source) {
        this.target = target;

        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'mTvAddr'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // btn_sure is both a field and a click target, so it is looked up once as a View and then
        // cast to Button, and the same lookup also receives the listener.
        sureView = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onClickSure'");
        target.mBtnSure = Utils.castView(sureView,
                R.id.btn_sure, "field 'mBtnSure'", Button.class);

        // DebouncingOnClickListener drops clicks that follow another bound click too quickly, so a
        // double tap does not start two routes or two cancel dialogs.
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSure();
            }
        });

        callView = Utils.findRequiredView(source, R.id.iv_call, "method 'onClickCall'");
        callView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCall();
            }
        });

        navigationView = Utils.findRequiredView(source, R.id.iv_navigation, "method 'onClickNavigation'");
        navigationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickNavigation();
            }
        });

        cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCancel();
            }
        });
    }

    /**
     * Kept only so unbind can remove the listeners and release the views.
     */
    private View sureView;
    private View callView;
    private View navigationView;
    private View cancelView;

    @CallSuper
    @Override
    public void unbind() {
        ReservingView target = this.target;
        // A second call to unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvState = null;
        target.mTvTip = null;
        target.mTvName = null;
        target.mTvAddr = null;
        target.mTvTime = null;
        target.mBtnSure = null;

        // Removing the listeners releases the anonymous classes that reference the target, so the
        // detached views no longer keep it alive.
        sureView.setOnClickListener(null);
        sureView = null;
        callView.setOnClickListener(null);
        callView = null;
        navigationView.setOnClickListener(null);
        navigationView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
