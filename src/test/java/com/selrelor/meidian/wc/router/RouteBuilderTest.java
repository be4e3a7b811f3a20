/*
 * Drives RouteBuilder against a Robolectric application and reads back the Intent that each route
 * started. An in-app page URI must reach its activity, with its query parameters and any added
 * extras as intent extras. Web URLs must reach WebActivity with the URL in web_url. A needLogin
 * route reaches its page only while a login cookie is stored in the shared UserPrefs singleton, so
 * the cookie is set before the guarded route and cleared before the redirect is checked.
 */
package com.selrelor.meidian.wc.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.selrelor.meidian.wc.activity.LoginActivity;
import com.selrelor.meidian.wc.activity.WebActivity;
import com.selrelor.meidian.wc.activity.wallet.TransDetailActivity;
import com.selrelor.meidian.wc.activity.wallet.WalletActivity;
import com.selrelor.meidian.wc.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The route table through the router: pages, actions, web URLs and the needLogin guard. */
@RunWith(RobolectricTestRunner.class)
public class RouteBuilderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void resolvesPagesActionsWebUrlsAndGuardsNeedLogin() {
        // Stores a login cookie first, so the later needLogin route resolves to its page rather
        // than to LoginActivity.
        UserPrefs.getInstance().setCookies("{\"md_user\":\"13800138000\"}");
        Bundle extras = new Bundle();
        extras.putString("page_source", "wallet");
        Intent page = open(RouteBuilder.create("meidianwc://page/trans_detail?txn_id=T1001").putExtras(extras));
        assertEquals(TransDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("T1001", page.getStringExtra("txn_id"));
        assertEquals("wallet", page.getStringExtra("page_source"));

        Intent web = open(RouteBuilder.create("https://p.app-host.example/#/protocol"));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://p.app-host.example/#/protocol", web.getStringExtra("web_url"));
        // A link carrying a percent-encoded web_url parameter must open the decoded inner URL, not
        // the outer link.
        web = open(RouteBuilder.create("http://p.app-host.example/go?web_url=https%3A%2F%2Fp.app-host.example%2Fhelp"));
        assertEquals("https://p.app-host.example/help", web.getStringExtra("web_url"));

        String guarded = "meidianwc://page/wallet?needLogin=1";
        assertEquals(WalletActivity.class.getName(), open(RouteBuilder.create(guarded)).getComponent().getClassName());
        UserPrefs.getInstance().clearUserData();
        Intent login = open(RouteBuilder.create(guarded));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The redirect keeps the whole guarded URI, query included, in the uri extra.
        assertEquals(guarded, login.getStringExtra("uri"));
    }

    /**
     * Opens the route from the application context and pops the most recent started-activity
     * intent from the shadow. Each call consumes one intent, so each call must pair with exactly
     * one start.
     */
    private Intent open(RouteBuilder route) {
        route.open(app);
        return shadowOf(app).getNextStartedActivity();
    }
}
