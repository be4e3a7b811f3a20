/*
 * Calls PushIntentService's Getui callbacks directly and checks their effects. A new client id
 * must be posted to the backend's push registration endpoint as a form body. A pass-through
 * message's jumeipushkey field is split on commas into URLs, each opened through the router. The
 * same message object is then reused with a payload lacking that field, and no activity may start.
 */
package com.selrelor.meidian.wc.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.igexin.sdk.message.GTTransmitMessage;
import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.BuildConfig;
import com.selrelor.meidian.wc.activity.wallet.WalletActivity;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Getui's callbacks into PushIntentService register the client id and open pass-through URLs. */
@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {

    @Test
    public void clientIdIsRegisteredAndPayloadUrlsOpen() throws Exception {
        BackendServer backend = AppRun.backend();
        Application app = RuntimeEnvironment.getApplication();
        // The registration body sends ANDROID_ID as platform_model, so it is fixed here for the
        // expected body below.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();

        // a new client id, as the SDK hands it over
        service.onReceiveClientId(service, "0f8e4c1d2b3a4968");
        // The post goes out asynchronously, so the app is settled and the request is awaited for
        // up to a second.
        AppRun.settle(1000);
        RecordedRequest request = backend.server().takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/Base/Passport/Push", request.getPath());
        // The body is compared as one string, so field order matters; platform_brand takes the OS
        // release and device_id takes the app version name.
        assertEquals("sdk_vendor=GTPush&sdk_reg_id=0f8e4c1d2b3a4968&platform_model=9774d56d682e549c&platform_brand="
                + Build.VERSION.RELEASE + "&platform_type=phone&source=WangWang&device_id=" + BuildConfig.VERSION_NAME,
                request.getBody().readUtf8());

        // a pass-through message: each URL opens through the router
        GTTransmitMessage message = new GTTransmitMessage();
        // Two URLs joined by a comma: a page, and a show_notification action whose title, content
        // and target come from its query.
        message.setPayload(("{\"jumeipushkey\":\"meidianwc://page/wallet,"
                + "meidianwc://action/show_notification?title=提现成功&content=100.00元已到账&target_url=meidianwc://page/wallet\"}")
                .getBytes(StandardCharsets.UTF_8));
        service.onReceiveMessageData(service, message);
        // The page opens an activity, and the action posts a notification, read back as the first
        // one the manager holds.
        assertEquals(WalletActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("提现成功", shadowOf(notification).getContentTitle().toString());

        // a message without the URL field opens nothing
        message.setPayload("{\"type\":\"notice\"}".getBytes(StandardCharsets.UTF_8));
        service.onReceiveMessageData(service, message);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
