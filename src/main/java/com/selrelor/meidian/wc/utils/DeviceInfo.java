/*
 * init starts the push SDK with the Application and sends its messages to PushIntentService, and
 * getClientId then asks the same SDK for its id. getDeviceId instead reads ANDROID_ID from the
 * secure settings and does not use the SDK.
 */
package com.selrelor.meidian.wc.utils;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.igexin.sdk.PushManager;
import com.selrelor.meidian.wc.service.PushIntentService;

/**
 * Starts the Getui push SDK and owns the device and push identity.
 */
public class DeviceInfo {

    public static void init(Application application) {
        PushManager.getInstance().initialize(application);
        PushManager.getInstance().registerPushIntentService(application, PushIntentService.class);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The Getui client id.
     */
    public static String getClientId(Context context) {
        return PushManager.getInstance().getClientid(context);
    }
}
