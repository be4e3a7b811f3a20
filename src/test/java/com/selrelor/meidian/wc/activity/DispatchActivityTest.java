package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.activity.wallet.TransDetailActivity;
import com.selrelor.meidian.wc.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A meidianwc:// link opens home (logged in) or login, which carries it on as ext_url. */
@RunWith(RobolectricTestRunner.class)
public class DispatchActivityTest {

    @Test
    public void linkOpensHomeThatOpensItOrLoginThatCarriesIt() throws Exception {
        AppRun.backend();
        Application app = RuntimeEnvironment.getApplication();
        String link = "meidianwc://page/trans_detail?txn_id=T20190501001";

        // A stored md_user cookie is what makes the app count as logged in here.
        UserPrefs.getInstance().setCookies("{\"md_user\":\"13800138000\"}");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolves the link through the manifest, so the test follows the real intent filter
        // instead of naming the handler.
        ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
        view.setClassName(app, handler.activityInfo.name);
        Intent home = dispatch(view);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(link, home.getStringExtra("ext_url"));
        Robolectric.buildActivity(MainActivity.class, home).setup();
        // Home opens the ext_url route once the looper runs, and the txn_id query parameter
        // arrives as an intent extra.
        AppRun.settle(1000);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TransDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("T20190501001", opened.getStringExtra("txn_id"));

        UserPrefs.getInstance().clearUserData();
        // Logged out, the link comes as a target_url extra instead of the intent's data, and it
        // still ends up as ext_url.
        Intent login = dispatch(new Intent(app, DispatchActivity.class).putExtra("target_url", link));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(link, login.getStringExtra("ext_url"));
    }

    /**
     * The 100 ms settle lets dispatch finish before the started intent is read.
     */
    private static Intent dispatch(Intent intent) {
        Activity dispatch = Robolectric.buildActivity(DispatchActivity.class, intent).setup().get();
        AppRun.settle(100);
        assertTrue(dispatch.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
