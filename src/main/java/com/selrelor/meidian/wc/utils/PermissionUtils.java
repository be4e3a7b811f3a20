/*
 * Builds an ACTION_APPLICATION_DETAILS_SETTINGS intent whose data is a package: URI made from the
 * activity's own package name, then starts it from that activity.
 */
package com.selrelor.meidian.wc.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtils {
    /**
     * Opens this app's page in the system settings, where the user can grant permissions.
     */
    public static void openPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
