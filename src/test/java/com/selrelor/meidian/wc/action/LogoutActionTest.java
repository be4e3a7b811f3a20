/*
 * Drives both logout routes through the personal center: confirm_logout shows a yes/no dialog
 * whose confirm posts Passport/Logout, and on the server's success the app clears its saved login,
 * cancels scheduled jobs, ends the analytics login, tells WSService to close its connection and
 * opens LoginActivity. A refused logout leaves all of that in place, and the pushed logout action
 * logs out at the server first and then shows its message on the login screen.
 */
package com.selrelor.meidian.wc.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.activity.LoginActivity;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.service.KeepLiveJobService;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.selrelor.meidian.wc.websocket.WSService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** ConfirmLogoutAction and LogoutAction. */
@RunWith(RobolectricTestRunner.class)
public class LogoutActionTest {

    /** Takes the backend's requests up to the next one to path. */
    private static RecordedRequest await(String path) throws InterruptedException {
        // Requests to other paths are taken and discarded, so calls must ask for paths in the
        // order the app sends them; each wait allows 5 seconds.
        RecordedRequest r;
        do r = AppRun.backend().server().takeRequest(5, TimeUnit.SECONDS);
        while (!r.getPath().equals(path));
        return r;
    }

    private static String message(Object dialog) {
        // The message is read from the framework's android.R.id.message view, where AlertDialog
        // puts its text.
        return ((TextView) ((android.app.Dialog) dialog).findViewById(android.R.id.message)).getText().toString();
    }

    /** A logged-in user on the personal center taps the server's logout link, then a button. */
    private static void confirmAndTap(int button) throws Exception {
        // Cookies, uid and the analytics login together make the user count as logged in before
        // the page opens.
        UserPrefs.getInstance().setCookies("{\"md_user\":\"13812345678\"}");
        UserPrefs.getInstance().setUid("20187");
        AnalyticsManager.login("567820187");
        Activity center = AppRun.open("meidianwc://page/personal_center");
        // Waiting for the profile request proves the page has loaded before the dialog is raised
        // over it.
        await("/V1/User/My");
        AppRun.settle(500);
        RouteBuilder.create("meidianwc://action/confirm_logout").open(center);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", message(dialog));
        dialog.getButton(button).performClick();
        // Without idling the looper the click listener would not run yet and no logout request
        // would be sent.
        shadowOf(Looper.getMainLooper()).idle();   // the button hands the click on through the looper
    }

    @Test
    public void confirmedLogoutClearsTheLoginAndOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // A periodic job is scheduled first, so the empty list after logout proves logout cancels
        // jobs, not that none existed.
        jobs.schedule(new JobInfo.Builder(1, new ComponentName(app, KeepLiveJobService.class)).setPeriodic(900000).build());
        AppRun.backend();

        confirmAndTap(DialogInterface.BUTTON_POSITIVE);
        // The logout body names the push vendor; the exact form string is compared.
        assertEquals("sdk_vendor=GTPush", await("/Base/Passport/Logout").getBody().readUtf8());
        AppRun.settle(1000);
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        assertEquals("", UserPrefs.getInstance().getUid());
        assertTrue(jobs.getAllPendingJobs().isEmpty());
        assertNull(SensorsDataAPI.sharedInstance().getLoginId());
        Intent ws;
        // Other services may have been started on the way, so the queue is read until WSService's
        // intent turns up.
        do ws = shadowOf(app).getNextStartedService();
        while (!WSService.class.getName().equals(ws.getComponent().getClassName()));
        assertEquals("CLOSE_CONNECTION", ws.getStringExtra("com.jm.android.ws.service.WS.SENDMSG_MSG"));
        assertTrue(AppRun.follow(null) instanceof LoginActivity);
    }

    @Test
    public void aRefusedLogoutKeepsTheUserLoggedIn() throws Exception {
        // A non-zero code is the server refusing; the later checks show the app keeps every piece
        // of login state.
        AppRun.backend().answer("Base/Passport/Logout", "{\"code\":\"1\",\"message\":\"\",\"data\":{}}");
        confirmAndTap(DialogInterface.BUTTON_POSITIVE);
        await("/Base/Passport/Logout");
        AppRun.settle(1000);
        // The canned answer is cleared before the asserts, so a failing assert cannot leave it
        // behind for other tests.
        AppRun.backend().reset();
        assertTrue(UserPrefs.getInstance().isLoggedIn());
        assertEquals("567820187", SensorsDataAPI.sharedInstance().getLoginId());
    }

    @Test
    public void pushedLogoutLogsOutAtTheServerThenLoginShowsTheMessage() throws Exception {
        AppRun.backend();
        UserPrefs.getInstance().setCookies("{\"md_user\":\"13812345678\"}");
        // The pushed route needs no dialog: logout goes to the server straight away, with the
        // message carried through to the login screen.
        RouteBuilder.create("meidianwc://action/logout?message=您的账号已在其他设备登录").open(RuntimeEnvironment.getApplication());
        await("/Base/Passport/Logout");
        AppRun.settle(1000);
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        assertTrue(AppRun.follow(null) instanceof LoginActivity);
        assertEquals("您的账号已在其他设备登录", message(ShadowDialog.getLatestDialog()));
    }
}
