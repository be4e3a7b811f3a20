/*
 * Binds SupplyActivity's views and two click handlers from a root view, and unbind releases them
 * again. The two clickable views are kept in fields so unbind can detach their listeners.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.TitleBar;
import com.selrelor.meidian.wc.widget.reserve.ReserveControl;

public class SupplyActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, so a second unbind throws.
     */
    private SupplyActivity target;

    private View locationView;
    private View permissionView;

    @UiThread
    public SupplyActivity_ViewBinding(final SupplyActivity target, View source) {
        this.target = target;

        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBar.class);
        // One lookup serves both the mImgLocation field and the onLocationClicked handler.
        View view = Utils.findRequiredView(source, R.id.location, "field 'mImgLocation' and method 'onLocationClicked'");
        target.mImgLocation = Utils.castView(view, R.id.location, "field 'mImgLocation'", ImageView.class);
        locationView = view;
        // DebouncingOnClickListener ignores clicks that come right after a previous one, so a
        // quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLocationClicked();
            }
        });
        target.mLayoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'mLayoutMap'", FrameLayout.class);
        target.mLayoutPermission = Utils.findRequiredViewAsType(source, R.id.layout_permission, "field 'mLayoutPermission'", LinearLayout.class);
        target.mTvSettingAlert = Utils.findRequiredViewAsType(source, R.id.setting_alert, "field 'mTvSettingAlert'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
        target.mReserveControl = Utils.findRequiredViewAsType(source, R.id.replenishment_state_view, "field 'mReserveControl'", ReserveControl.class);

        // The permission button is only a click target and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.open_location_permission, "method 'openLocationPermission'");
        permissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openLocationPermission();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.mTbTitle = null;
        target.mImgLocation = null;
        target.mLayoutMap = null;
        target.mLayoutPermission = null;
        target.mTvSettingAlert = null;
        target.mMapView = null;
        target.mReserveControl = null;

        // Listeners are removed from the kept views so those views no longer hold the activity
        // through them.
        locationView.setOnClickListener(null);
        locationView = null;
        permissionView.setOnClickListener(null);
        permissionView = null;
    }
}
