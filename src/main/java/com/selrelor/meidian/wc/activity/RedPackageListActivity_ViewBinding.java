/*
 * Binds RedPackageListActivity's view fields to views in its layout in the ButterKnife style. The
 * constructor looks up each id under the given root view and assigns the typed result directly
 * into the activity's package-visible fields. unbind sets those fields back to null, so the
 * activity must not use the views after unbinding.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedPackageListActivity_ViewBinding implements Unbinder {
    private RedPackageListActivity activity;

    @UiThread
    public RedPackageListActivity_ViewBinding(RedPackageListActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        activity.tbTitle = Utils.findRequiredViewAsType(view, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        activity.srlRedPackage = Utils.findRequiredViewAsType(view, R.id.srl_red_package, "field 'srlRedPackage'", SmartRefreshLayout.class);
        activity.rvRedPackage = Utils.findRequiredViewAsType(view, R.id.rv_red_package, "field 'rvRedPackage'", RecyclerView.class);
        activity.evRedPackage = Utils.findRequiredViewAsType(view, R.id.ev_red_package, "field 'evRedPackage'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPackageListActivity activity = this.activity;
        // The first call clears the stored activity, so a second unbind throws instead of passing
        // unnoticed.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.tbTitle = null;
        activity.srlRedPackage = null;
        activity.rvRedPackage = null;
        activity.evRedPackage = null;
    }
}
