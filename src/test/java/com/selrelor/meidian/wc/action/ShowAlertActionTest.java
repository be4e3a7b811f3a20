/*
 * Covers how server alerts reach the user: with MainActivity resumed a show_alert becomes an
 * AlertDialog whose confirm opens its target_url, while in the background show_alert and
 * notification routes post system notifications and the alert is also kept to show once the app
 * resumes. It also checks NormalDialogActivity, which shows title, content and a confirm label
 * from its extras and closes after confirm or cancel.
 */
package com.selrelor.meidian.wc.action;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.HistorySupplyActivity;
import com.selrelor.meidian.wc.activity.MainActivity;
import com.selrelor.meidian.wc.activity.dialog.NormalDialogActivity;
import com.selrelor.meidian.wc.activity.wallet.WalletActivity;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Server alerts show as a dialog in the foreground, as a notification in the background; NormalDialogActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShowAlertActionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The last alert shown (home also shows its loading dialog). */
    private static AlertDialog latestAlert() {
        // Dialogs are scanned in the order shown and the last AlertDialog found wins; returns null
        // if none was shown.
        AlertDialog alert = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog) alert = (AlertDialog) d;
        return alert;
    }

    /** The text and target_url of the notification with this title. */
    private String notification(String title) {
        // Matches on the exact title and returns the content text, a space and the target_url
        // extra of the intent behind the tap, for example the wallet one gives its body plus the
        // wallet page route; null if no title matches.
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (title.equals(shadowOf(n).getContentTitle().toString())) {
                return shadowOf(n).getContentText() + " " + shadowOf(n.contentIntent).getSavedIntent().getStringExtra("target_url");
            }
        }
        return null;
    }

    @Test
    public void alertsShowOverTheAppOrAsNotifications() throws Exception {
        AppRun.backend();
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        UserPrefs.getInstance().setLoginPhone("13800001234");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Settling lets home's loading requests finish, so it is a steady foreground screen before
        // the alert arrives.
        AppRun.settle(2000);

        // foreground: a dialog with title, body, the confirm and cancel labels; confirm opens target_url
        RouteBuilder.create("meidianwc://action/show_alert?title=补货提醒&body=3号货架库存不足&confirm_button=去补货"
                + "&cancel_button=稍后&target_url=meidianwc://page/refilling_history").open(app);
        AlertDialog dialog = latestAlert();
        assertEquals("补货提醒", text(dialog, R.id.alertTitle));
        assertEquals("3号货架库存不足", text(dialog, android.R.id.message));
        assertEquals("去补货", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("稍后", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(100);
        // Confirm routes target_url; refilling_history maps to HistorySupplyActivity.
        assertEquals(HistorySupplyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // background: notifications; NotificationAction keeps its target, ShowAlertAction's opens home
        home.pause().stop();
        RouteBuilder.create("meidianwc://action/notification?title=收入到账&body=订单收入 8.50 元"
                + "&target_url=meidianwc://page/wallet").open(app);
        RouteBuilder.create("meidianwc://action/show_alert?title=营业提醒&body=您的店铺已打烊&confirm_button=知道了"
                + "&target_url=meidianwc://page/punch").open(app);
        assertEquals("订单收入 8.50 元 meidianwc://page/wallet", notification("收入到账"));
        // show_alert's notification opens home whatever target_url it was given, while the plain
        // notification kept its wallet target.
        assertEquals("您的店铺已打烊 meidianwc://page/home", notification("营业提醒"));
        // The body is encoded so its ampersand is not read as the start of a new query parameter;
        // the notification shows it decoded.
        RouteBuilder.create("meidianwc://action/show_alert?title=押金提醒&body=" + Uri.encode("押金 99.00 元 & 已退回")).open(app);
        assertEquals("押金 99.00 元 & 已退回 meidianwc://page/home", notification("押金提醒"));

        // back in the foreground, the kept alert shows
        home.start().resume();
        // The alert shown on resume is the first one sent in the background, not the later one
        // with the encoded body.
        dialog = latestAlert();
        assertEquals("营业提醒", text(dialog, R.id.alertTitle));
        assertEquals("知道了", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void normalDialogShowsItsExtrasAndConfirmOpensTarget() throws Exception {
        // A page route, not an action, so it only queues the dialog activity's intent, built by
        // hand below.
        RouteBuilder.create("meidianwc://page/dialog_normal?title=押金提醒&content=押金不足，无法接单"
                + "&target=meidianwc://page/wallet").open(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity dialog = Robolectric.buildActivity(NormalDialogActivity.class, intent).setup().get();
        // The screen shows only title, content and the default confirm label; no cancel button
        // appears without a cancel extra.
        assertEquals(NormalDialogActivity.class.getName() + "\n  押金提醒\n  押金不足，无法接单\n  我知道了\n", AppRun.screen(dialog));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Confirm both starts the target and finishes the dialog.
        assertTrue(dialog.isFinishing());

        // The same intent gains a cancel extra, so a second dialog shows the cancel button with
        // that label.
        dialog = Robolectric.buildActivity(NormalDialogActivity.class, intent.putExtra("cancel", "取消")).setup().get();
        assertTrue(AppRun.screen(dialog).contains("  取消\n"));
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(dialog.isFinishing());
    }
}
