/*
 * Checks how the get_bonus action treats red-packet bonuses with and without a screen open: each
 * action asks the backend for one unreceived bonus by id, a result arriving with no screen open is
 * kept rather than shown, the kept one appears when a screen opens, and once the dialog is gone a
 * new bonus opens RedPackageDialogActivity at once.
 */
package com.selrelor.meidian.wc.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.activity.dialog.RedPackageDialogActivity;
import com.selrelor.meidian.wc.bean.UnReceiveBonus;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.DialogManager;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetBonusActionTest {
    private static final String ONE = "Base/RedEnvelope/GetOneUnReceiveBonus";

    /**
     * Waits up to 200 ms for the next request and renders it as path without its leading slash, a
     * question mark and the form body, for example ONE + "?bonus_id=5001"; null means none
     * arrived.
     */
    private static String asked(BackendServer backend) throws InterruptedException {
        RecordedRequest r = backend.server().takeRequest(200, TimeUnit.MILLISECONDS);
        return r == null ? null : r.getPath().substring(1) + "?" + r.getBody().readUtf8();
    }

    @Test
    public void backgroundKeepsTheFirstForTheNextScreenForegroundShowsAtOnce() throws Exception {
        BackendServer backend = AppRun.backend();
        Application app = RuntimeEnvironment.getApplication();
        RouteBuilder.create("meidianwc://action/get_bonus?bonus_id=5001").open(app);
        AppRun.settle(1000);
        // Only the second request gets this canned answer; the first was answered by
        // BackendServer's default for that path.
        backend.answer(ONE, "{\"code\":\"0\",\"message\":\"\",\"data\":{\"bonus_id\":\"5002\",\"bonus_name\":\"冲单红包\"}}");
        RouteBuilder.create("meidianwc://action/get_bonus?bonus_id=5002").open(app);
        AppRun.settle(1000);
        assertEquals(ONE + "?bonus_id=5001", asked(backend));
        assertEquals(ONE + "?bonus_id=5002", asked(backend));
        // No activity has been started yet, because no screen was open to show either bonus.
        assertNull(shadowOf(app).getNextStartedActivity());

        Activity dialog = AppRun.open("meidianwc://page/reward_list");
        assertTrue(dialog instanceof RedPackageDialogActivity);
        String screen = AppRun.screen(dialog);
        // The dialog shows the first, kept bonus and not the name from the second answer, so a
        // bonus arriving while one is already kept is dropped.
        assertTrue(screen, screen.contains("补货奖励红包") && !screen.contains("冲单红包"));

        // Clearing the manager's mark by hand stands for the dialog's onDestroy; without it the
        // manager would still believe a red-packet dialog is showing.
        DialogManager.getInstance().remove(DialogManager.DialogType.RED_PACKAGE_DIALOG); // as its onDestroy does
        // Opened from the dialog activity, so the app is in the foreground and the new bonus
        // starts its dialog directly.
        RouteBuilder.create("meidianwc://action/get_bonus?bonus_id=5002").open(dialog);
        AppRun.settle(1000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RedPackageDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("冲单红包", ((UnReceiveBonus) next.getSerializableExtra("unreceive_bonus")).bonus_name);
        // Resetting drops the canned answer so later tests get BackendServer's defaults.
        backend.reset();
    }
}
