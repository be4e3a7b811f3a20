/*
 * Connects the twelve views that SupplyDetailActivity declares as fields, found by id under a
 * given root view, and releases them again. The constructor looks up each view by id and expected
 * type and stores it in the activity. unbind nulls the same twelve fields and rejects any call
 * after the first, because it clears its own reference to the activity.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.TitleBar;

public class SupplyDetailActivity_ViewBinding implements Unbinder {
    private SupplyDetailActivity target;

    @UiThread
    public SupplyDetailActivity_ViewBinding(SupplyDetailActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id, or a view that is not of the expected class,
        // makes findRequiredViewAsType throw with the quoted field name in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'mTvAddr'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mIvCreateTime = Utils.findRequiredViewAsType(source, R.id.iv_create_time, "field 'mIvCreateTime'", ImageView.class);
        target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
        target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
        // The view under recycler_view must be a RecyclerView, because onCreate sets its layout
        // manager, adapter and decoration straight away.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplyDetailActivity target = this.target;
        // Guards against a second unbind, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping this reference before nulling the fields stops the binding itself from holding
        // on to the activity afterwards.
        this.target = null;

        target.mTitleBar = null;
        target.mTvStatus = null;
        target.mTvCreateTime = null;
        target.mTvName = null;
        target.mTvAddr = null;
        target.mTvPhone = null;
        target.mTvCount = null;
        target.mIvCreateTime = null;
        target.mIvAddress = null;
        target.mIvPhone = null;
        target.mRecyclerView = null;
        target.emptyView = null;
    }
}
