/*
 * Checks the material-status page for a person user. With the default answer it shows the
 * submitted state; its modify link finishes the page and moves to SubmitMaterialActivity, and the
 * title's exit item logs out to LoginActivity. With status 2 the page hands off straight to
 * SubmitMaterialActivity. open() sets cookies and user type, routes, waits up to five seconds for
 * the first request and resets the stub answers. It then returns AppRun.follow(page), which these
 * tests expect to be the status page for the default answer and SubmitMaterialActivity for status
 * 2.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialStatusActivityTest {

    private static Activity open() throws Exception {
        UserPrefs.getInstance().setCookies("{\"md_user\":\"13812345678\"}");
        UserPrefs.getInstance().setUserType("person");
        Activity page = AppRun.open("meidianwc://page/material_status");
        // Waits for the first request before resetting, so a custom answer set by a test is served
        // before the defaults return.
        AppRun.backend().server().takeRequest(5, TimeUnit.SECONDS);
        AppRun.backend().reset();
        AppRun.settle(1000);
        return AppRun.follow(page);
    }

    @Test
    public void submittedMaterialShowsItsStatusAndExitLogsOut() throws Exception {
        AppRun.backend();
        MaterialStatusActivity status = (MaterialStatusActivity) open();
        String screen = AppRun.screen(status);
        assertTrue(screen, screen.contains("提交资料") && screen.contains("资料审核需要1-3个工作日，请耐心等待")
                && screen.contains("资料已提交") && screen.contains("修改资料"));
        // The default answer leaves check status 0 in prefs, the value under which the page stays
        // put.
        assertEquals(0, UserPrefs.getInstance().getCheckStatus());

        status.tvModify.performClick();
        assertTrue(status.isFinishing());
        assertTrue(AppRun.follow(status) instanceof SubmitMaterialActivity);

        status = (MaterialStatusActivity) open();
        ArrayList<View> exit = new ArrayList<>();
        // The exit item is found by its visible text in the title bar; if nothing matches, the
        // list stays empty and get(0) throws.
        status.tbTitle.findViewsWithText(exit, "退出", View.FIND_VIEWS_WITH_TEXT);
        exit.get(0).performClick();
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        assertTrue(AppRun.follow(status) instanceof LoginActivity);
    }

    @Test
    public void anotherStatusGoesOnByTheEntryRoute() throws Exception {
        AppRun.backend().answer("Base/Apply/GetPersonDriverApplyInfo",
                "{\"code\":\"0\",\"message\":\"\",\"data\":{\"status\":2,\"can_modify\":1}}");
        Activity next = open();
        // Status 2 is written to prefs as the page forwards the user on.
        assertEquals(2, UserPrefs.getInstance().getCheckStatus());
        assertTrue(next instanceof SubmitMaterialActivity);
    }
}
