/*
 * Posts two notifications through show_notification and checks their title, content, big-text
 * style, default sound and light settings and auto-cancel flag, then sends the first one's tap
 * intent and follows the activities it starts until its own target page opens.
 */
package com.selrelor.meidian.wc.action;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.activity.HistorySupplyActivity;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** show_notification posts a system notification; tapping it opens its target through DispatchActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShowNotificationActionTest {

    @Test
    public void notificationsShowAndEachTapOpensItsOwnTarget() throws Exception {
        AppRun.backend();
        Application app = RuntimeEnvironment.getApplication();
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        UserPrefs.getInstance().setLoginPhone("13800001234");

        RouteBuilder.create("meidianwc://action/show_notification?title=补货提醒&content=3号货架库存不足，请尽快补货"
                + "&target_url=meidianwc://page/refilling_history").open(app);
        RouteBuilder.create("meidianwc://action/show_notification?title=收入到账&content=订单收入 8.50 元"
                + "&target_url=meidianwc://page/wallet").open(app);

        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Two routes give two separate notifications, so the second did not replace the first.
        assertEquals(2, all.size());
        Notification first = null;
        // Notification order is not relied on; the first is found by title.
        for (Notification n : all) if ("补货提醒".equals(shadowOf(n).getContentTitle().toString())) first = n;
        assertEquals("3号货架库存不足，请尽快补货", shadowOf(first).getContentText().toString());
        // The content is also the big-text style's text, so long messages are shown in full when
        // expanded.
        assertEquals("3号货架库存不足，请尽快补货", shadowOf(first).getBigText().toString());
        assertEquals(Notification.DEFAULT_ALL, first.defaults);
        // Auto-cancel means a tap also removes the notification.
        assertTrue((first.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // a tap on the first one: DispatchActivity → home → the first one's target
        first.contentIntent.send();
        // follow walks the whole chain and ends on the last started activity, which must be the
        // first notification's target and not the second's.
        Activity opened = AppRun.follow(null);
        assertEquals(HistorySupplyActivity.class, opened.getClass());
    }
}
