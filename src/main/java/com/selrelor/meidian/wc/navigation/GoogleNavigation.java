/*
 * Starts navigation in Google Maps with a google.navigation URI whose q is "lat,lng" and whose
 * mode is d, limited to the Google Maps package.
 */
package com.selrelor.meidian.wc.navigation;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.WCApplication;

/**
 * 谷歌地图
 */
public class GoogleNavigation extends NavigationApp {

    public GoogleNavigation(String lat, String lng) {
        super(lat, lng);
    }

    @Override
    public boolean navigate() {
        boolean successful;
        try {
            StringBuffer url = new StringBuffer("google.navigation:q=");
            url.append(latitude).append(",").append(longitude);
            url.append("&mode=d");

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
            // If Google Maps is not installed, the package-limited intent finds no activity; the
            // exception is caught and false is returned.
            intent.setPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WCApplication.getContext().startActivity(intent);
            successful = true;
        } catch (Exception e) {
            e.printStackTrace();
            successful = false;
        }
        return successful;
    }

    @NonNull
    @Override
    public String getName() {
        // This label is what the dialog lists and what NavigateUtils matches, ignoring case, to
        // pick this app.
        return WCApplication.getContext().getString(R.string.nav_google);
    }

    @NonNull
    @Override
    public String getPackageName() {
        return "com.google.android.apps.maps";
    }
}
