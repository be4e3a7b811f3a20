package com.selrelor.meidian.wc.navigation;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.WCApplication;

/**
 * 百度地图
 */
public class BaiduNavigation extends NavigationApp {

    public BaiduNavigation(String lat, String lng) {
        super(lat, lng);

    }

    @Override
    public boolean navigate() {
        boolean successful;
        try {
            StringBuffer url = new StringBuffer("baidumap://map/navi?");
            url.append("location=").append(latitude).append(",").append(longitude);
            url.append("&type=TIME&coord_type=gcj02");

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
            // setPackage limits the intent to the Baidu app. When that app is missing,
            // startActivity throws ActivityNotFoundException, which is caught and turned into
            // false.
            intent.setPackage(getPackageName());
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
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
        return WCApplication.getContext().getString(R.string.nav_baidu);
    }

    @NonNull
    @Override
    public String getPackageName() {
        return "com.baidu.BaiduMap";
    }
}
