/*
 * Base for one map app. Subclasses supply the navigate URI, a display name and a package name.
 * This class checks installation through the package manager and opens the store page for the
 * package. Coordinates are kept as the strings passed in and appended to URIs unchanged.
 */
package com.selrelor.meidian.wc.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.utils.AppConfig;

/**
 * 各地图App的唤起类
 */
public abstract class NavigationApp {

    protected String latitude;
    protected String longitude;

    /**
     * 各App的入口
     * @return 是否导航
     */
    public abstract boolean navigate();

    /**
     * 地图名称, 显示用
     * @return 地图名
     */
    @NonNull
    public abstract String getName();

    /**
     * 地图包名
     * @return 包名
     */
    @NonNull
    public abstract String getPackageName();

    public NavigationApp(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * An app counts as installed when the package manager knows the package. A null or empty
     * package name gives false.
     */
    protected boolean isPackageInstalled(String packagename) {
        if (TextUtils.isEmpty(packagename)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, and that is what
            // turns into false.
            WCApplication.getContext().getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否已安装该App
     */
    public boolean isInstalled() {
        return isPackageInstalled(getPackageName());
    }

    /**
     * 打开App在应用商店内的界面
     * @param context
     */
    public void openAppStore(@NonNull Context context) {
        // AppConfig.isSamsung picks the Samsung store component instead of a generic market: link.
        if (AppConfig.isSamsung) {
            openSamsungStore(context, getPackageName());
        } else {
            openMarket(context, getPackageName());
        }
    }

    /**
     * 打开应用商店
     * @param context
     * @param appPkg  包名
     */
    static void openMarket(@NonNull Context context, String appPkg) {

        // market: URIs are handled by whatever store app is installed; with none, the
        // ActivityNotFoundException is caught and nothing opens.
        String marketUri = "market://details?id=";
        Uri uri = Uri.parse(marketUri + appPkg);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // No NEW_TASK flag is set, so context must be able to start activities directly, as
            // the Activity passed from the dialog can.
            context.startActivity(marketIntent);

        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }

    }

    /**
     * 打开三星应用商店
     * @param context
     * @param appPkg
     */
    static void openSamsungStore(@NonNull Context context, String appPkg) {
        String marketUri = "http://www.samsungapps.com/appquery/appDetail.as?appId=";
        Uri uri = Uri.parse(marketUri + appPkg);
        Intent marketIntent = new Intent();
        // Targets the Samsung Apps main activity explicitly and passes the package in the appId
        // query of the data URI.
        marketIntent.setClassName("com.sec.android.app.samsungapps",
                "com.sec.android.app.samsungapps.Main");
        marketIntent.setData(uri);
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }
}
