/*
 * Checks which pages the refresh_punch signal reloads: with home and punch open, page=punch sends
 * no requests, while page=home makes the home page and the punch page each fetch their data again.
 */
package com.selrelor.meidian.wc.action;

import static org.junit.Assert.*;

import android.app.Application;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshPunchActionTest {

    /**
     * Both fields are set afresh for each test instance, and reading backend starts BackendServer
     * before any test step.
     */
    private final BackendServer backend = AppRun.backend();
    private final Application app = RuntimeEnvironment.getApplication();

    /** The API paths requested since the last call, sorted, one per line. */
    private String requests() throws InterruptedException {
        // A TreeSet removes duplicates and sorts, so the result does not depend on request order;
        // image fetches are skipped and the drain stops after 200 ms without a request.
        java.util.TreeSet<String> out = new java.util.TreeSet<>();
        RecordedRequest r;
        while ((r = backend.server().takeRequest(200, TimeUnit.MILLISECONDS)) != null) {
            if (!r.getPath().startsWith("/img/")) out.add(r.getPath());
        }
        return String.join("\n", out);
    }

    @Test
    public void homeSignalReloadsHomeAndPunch() throws Exception {
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        UserPrefs.getInstance().setLoginPhone("13800001234");
        AppRun.open("meidianwc://page/home");
        AppRun.open("meidianwc://page/punch");
        // Drains the requests made while the two pages opened, so only those caused by the signal
        // are compared.
        requests();

        RouteBuilder.create("meidianwc://action/refresh_punch?page=punch").open(app);
        AppRun.settle(2000);
        // page=punch reloads nothing at all, shown by an empty string.
        assertEquals("", requests());

        RouteBuilder.create("meidianwc://action/refresh_punch?page=home").open(app);
        AppRun.settle(2000);
        // page=home brings three distinct paths, sorted: the income flow, the punch info and the
        // home index.
        assertEquals("/Base/Income/Flow\n/V1/User/GetPunchInfo\n/V3/Home/Index", requests());
    }
}
