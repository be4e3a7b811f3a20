/*
 * Opens the developer page with ten quick taps on the login phone icon and picks the first
 * environment. It checks that the choice is saved and that the user data is cleared. Exit is
 * stopped by the NoExit security manager while the looper runs the 3 s delay, so the test can
 * catch the exit status. WCApplication.onCreate is then run again, with the host system properties
 * cleared, to check which hosts EnvManager reads on the next start.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.utils.EnvManager;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Ten taps on the login phone icon, the environment switch, the exit and the next start. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Turns the app's System.exit into an exception this test can catch. */
    private static class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // The message carries the exit status, which the test expects to be 0.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void tenQuickTapsOpenTheSwitchWhichSavesTheChoiceAndRestartsOnTheNewHosts() throws Exception {
        AppRun.backend();
        Activity login = AppRun.start(new Intent(app, LoginActivity.class));
        // Gives the user a uid, so the clearing done by the environment switch can be seen in
        // getUid.
        UserPrefs.getInstance().setUid("10086");
        View phone = login.findViewById(R.id.iv_phone);
        for (int i = 0; i < 9; i++) phone.performClick();
        Thread.sleep(5000); // the checker reads the wall clock
        for (int i = 0; i < 9; i++) phone.performClick();
        assertNull("taps 5 s apart start a new count", shadowOf(app).getNextStartedActivity());
        // The tenth tap of this second run, within the time window, opens the developer page.
        phone.performClick();
        Activity developer = AppRun.follow(login);
        assertTrue(developer instanceof DeveloperActivity);

        RecyclerView rows = developer.findViewById(R.id.rv_developer);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The environment names are blank in the code, so the list has no rows to see; the pick of
        // the first (development) is made on the list itself.
        assertEquals(0, dialog.getListView().getAdapter().getCount());
        // Picks item 0 through the shadow, which does not need a visible row.
        shadowOf(dialog).clickOnItem(0);
        assertEquals("需重启app后生效，3秒后关闭app", ShadowToast.getTextOfLatestToast());
        assertEquals(0, UserPrefs.getInstance().getEnvironment());
        // Switching environments cleared the stored uid.
        assertEquals("", UserPrefs.getInstance().getUid());
        assertTrue(!dialog.isShowing() && !developer.isFinishing());

        // Installed only around the settle and removed in finally, so exit calls later in the JVM
        // behave as usual.
        System.setSecurityManager(new NoExit());
        try {
            AppRun.settle(3000);
            fail("the app should exit 3 s after the choice");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The exit step finished both the login page and the developer page.
        assertTrue(login.isFinishing() && developer.isFinishing());

        // The next start reads the saved environment: the development hosts.
        ((WCApplication) app).onCreate();
        // Each property's previous value is saved here, so the hosts are read from the saved
        // environment alone and then put back in finally.
        String api = System.clearProperty("wc.api.host");
        String h5 = System.clearProperty("wc.h5.host");
        try {
            assertEquals("http://dapi.test-host.example", EnvManager.getInstance().getApiBaseUrl());
            assertEquals("http://h5.test-host.example", EnvManager.getInstance().getH5BaseUrl());
        } finally {
            System.setProperty("wc.api.host", api);
            System.setProperty("wc.h5.host", h5);
        }
    }
}
