/*
 * Static helpers with no shared state: a clipboard copy, a mobile number check, build and app
 * version strings, the device id taken from DeviceInfo, and the network type.
 */
package com.selrelor.meidian.wc.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.selrelor.meidian.wc.BuildConfig;
import com.selrelor.meidian.wc.WCApplication;

public class ClipboardUtils {

    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces whatever was on the system clipboard.
        manager.setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isMobileNumber(String phone) {
        // The pattern is a leading 1, then a digit from 3 to 9, then exactly nine more digits. A
        // number whose second digit is 2 fails, and so does one with a +86 prefix or with spaces.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * The device id is owned by DeviceInfo.
     */
    public static String getDeviceId() {
        // Uses the application context, so it works without a context from the caller.
        return DeviceInfo.getDeviceId(WCApplication.getContext());
    }

    /**
     * 0 when offline, otherwise the active network's ConnectivityManager type + 1.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // TYPE_MOBILE (0) returns 1 and TYPE_WIFI (1) returns 2, which keeps 0 free to mean
        // offline; a null manager also yields 0.
        return info != null && info.isConnected() ? info.getType() + 1 : 0;
    }
}
