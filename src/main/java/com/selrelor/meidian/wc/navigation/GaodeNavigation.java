package com.selrelor.meidian.wc.navigation;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.WCApplication;

/**
 * 高德地图
 */
public class GaodeNavigation extends NavigationApp {

    public GaodeNavigation(String lat, String lng) {
        super(lat, lng);
    }

    @Override
    public boolean navigate() {
        // Starts false, so any exception thrown before startActivity returns leaves the result
        // false.
        boolean successful = false;
        try {
            StringBuffer url = new StringBuffer("androidamap://navi?sourceApplication=");
            url.append("yitu8_driver");
            url.append("&lat=").append(latitude);
            url.append("&lon=").append(longitude);
            url.append("&dev=").append(0);
            url.append("&style=").append(0);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
            // Adds the DEFAULT category along with the package restriction. NEW_TASK allows the
            // start from the application context; if the Gaode package is absent, the throw is
            // caught above.
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WCApplication.getContext().startActivity(intent);
            successful = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return successful;
    }

    @NonNull
    @Override
    public String getName() {
        return WCApplication.getContext().getString(R.string.nav_gaode);
    }

    @NonNull
    @Override
    public String getPackageName() {
        return "com.autonavi.minimap";
    }
}
