/*
 * Checks how the app handles special answers to a request. The review-status page is opened by a
 * logged-in user, and its request is answered with the given JSON. Code 10001 must log out, finish
 * the page, and open LoginActivity with the server's message in a dialog, followed by exactly one
 * more request, for the agreement. An answer with action need_login must open LoginActivity while
 * keeping the user logged in.
 */
package com.selrelor.meidian.wc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.activity.LoginActivity;
import com.selrelor.meidian.wc.activity.MaterialStatusActivity;
import com.selrelor.meidian.wc.router.RouteBuilder;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

    /** The review-status page opened by a logged-in user, whose request answers json. */
    private static Activity statusPageAnswering(String json) throws Exception {
        BackendServer backend = AppRun.backend();
        UserPrefs.getInstance().setCookies("{\"md_user\":\"13812345678\"}");
        UserPrefs.getInstance().setUserType("person");
        backend.answer("Base/Apply/GetPersonDriverApplyInfo", json);
        RouteBuilder.create("meidianwc://page/material_status").open(RuntimeEnvironment.getApplication());
        // The started intent is built into a running activity; the loop after it then waits for
        // the page's own request, skipping any others.
        Activity status = AppRun.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        while (!"/Base/Apply/GetPersonDriverApplyInfo".equals(backend.server().takeRequest(5, TimeUnit.SECONDS).getPath())) ;
        backend.reset();
        AppRun.settle(1000);
        assertTrue(status instanceof MaterialStatusActivity);
        return status;
    }

    @Test
    public void code10001LogsOutAndLoginShowsTheMessage() throws Exception {
        Activity status = statusPageAnswering("{\"code\":\"10001\",\"message\":\"登录已过期，请重新登录\",\"data\":{}}");
        // The logout is already done once the page has settled, before login is followed.
        assertFalse(UserPrefs.getInstance().isLoggedIn());

        Activity login = AppRun.follow(status);
        assertTrue(login instanceof LoginActivity);
        assertTrue(status.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("登录已过期，请重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Only the agreement request follows: a second take with a 10 ms wait must return null.
        assertEquals("/Base/Common/Agreement", AppRun.backend().server().takeRequest(1, TimeUnit.SECONDS).getPath());
        assertNull(AppRun.backend().server().takeRequest(10, TimeUnit.MILLISECONDS));
    }

    @Test
    public void needLoginOnlyOpensLogin() throws Exception {
        Activity status = statusPageAnswering("{\"code\":\"1\",\"message\":\"\",\"action\":\"need_login\",\"data\":{}}");
        // need_login leaves the stored login in place.
        assertTrue(UserPrefs.getInstance().isLoggedIn());
        assertTrue(AppRun.follow(status) instanceof LoginActivity);
    }
}
