/*
 * Tests the splash screen. It asks StartupCfg, starts LocationService, and after about two seconds
 * opens login, home or a material page depending on the login state. Once a guide picture has been
 * saved, it opens AdsActivity instead. freshInstall resets the backend and user data before each
 * test, so every test starts logged out with the default answers. launch runs the splash once and
 * returns the single activity it started.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.BuildConfig;
import com.selrelor.meidian.wc.bean.StartupCfg;
import com.selrelor.meidian.wc.service.LocationService;
import com.selrelor.meidian.wc.utils.ImageSaver;
import com.selrelor.meidian.wc.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okio.Okio;

/** The splash asks StartupCfg, saves the guide picture and opens the ad or the entry route. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private static final String CFG = "Base/Dynamic/StartupCfg";

    @Before
    public void freshInstall() {
        // Without this, answers or a login left by an earlier test would change which page the
        // splash opens.
        AppRun.backend().reset();
        UserPrefs.getInstance().clearUserData();
    }

    @Test
    public void entryRouteFollowsLoginUserTypeAndCheckStatus() throws Exception {
        AppRun.backend().answer(CFG, "{\"code\":\"0\",\"message\":\"\",\"data\":{\"voice\":\"\"}}");
        // An empty voice field is answered, and setup takes the splash through its lifecycle.
        Activity splash = Robolectric.buildActivity(StartActivity.class, launcher()).setup().get();
        AppRun.settle(1500);
        // At 1.5 s the splash must not have moved on yet; the extra second below carries it past 2
        // s.
        assertNull("the splash stays 2 s", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        List<String> services = new ArrayList<>();
        // Every started service is drained, because LocationService need not be the first one.
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            services.add(s.getComponent().getClassName());
        }
        assertTrue(services.contains(LocationService.class.getName()));
        AppRun.settle(1000);
        assertTrue(splash.isFinishing());
        Activity login = AppRun.follow(splash);
        assertTrue(login instanceof LoginActivity);
        // The login screen must have its views bound, shown here by the captcha button being set.
        assertNotNull(((LoginActivity) login).acquireCaptchaBtn);

        UserPrefs prefs = UserPrefs.getInstance();
        // With a stored cookie the user counts as logged in, and the target then depends on user
        // type and check status. A group user goes to home whatever the status, shown with 999. A
        // person goes to home with status 1, to the status page with 0, and to the material form
        // with 2.
        prefs.setCookies("{\"md_user\":\"13800138000\"}");
        Object[][] cases = {
                {"group", 999, MainActivity.class},
                {"person", 1, MainActivity.class},
                {"person", 0, MaterialStatusActivity.class},
                {"person", 2, SubmitMaterialActivity.class}};
        for (Object[] c : cases) {
            prefs.setUserType((String) c[0]);
            prefs.setCheckStatus((Integer) c[1]);
            // The failure message gives the case's type and status.
            assertEquals(c[0] + " " + c[1], ((Class<?>) c[2]).getName(), launch().getComponent().getClassName());
        }
    }

    @Test
    public void guidePictureIsSavedThenShownAsAdButNotWhenStartupCfgFails() throws Exception {
        String url = AppRun.backend().host() + "/img/guide.png";
        // The picture is stored in the files dir under a name derived from its url's cache key.
        File saved = ImageSaver.getFilesDirFile(RuntimeEnvironment.getApplication(), ImageSaver.toCacheKey(url));
        AppRun.start(launcher());
        // The picture is saved in the background, so this polls up to 100 times: a 50 ms sleep
        // plus a settle each round, roughly 15 s at most.
        for (int i = 0; i < 100 && !saved.exists(); i++) {
            Thread.sleep(50);
            AppRun.settle(100);
        }
        // The saved bytes must match the test resource that the backend serves.
        byte[] png = Okio.buffer(Okio.source(getClass().getResourceAsStream("/backend/img/guide.png"))).readByteArray();
        assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;

        // With the picture now saved, the next launch opens the ad, carrying the picture's url and
        // a 3 s timeout.
        Intent ads = launch();
        assertEquals(AdsActivity.class.getName(), ads.getComponent().getClassName());
        StartupCfg.GuidePicture picture = (StartupCfg.GuidePicture) ads.getSerializableExtra("guide_picture");
        assertEquals(url, picture.img_url);
        assertEquals(3, picture.timeout);

        // When StartupCfg fails with action toast, the splash shows the message and goes to login,
        // and no ad is shown even though the picture is saved.
        AppRun.backend().answer(CFG, "{\"code\":\"500\",\"message\":\"服务繁忙\",\"action\":\"toast\",\"data\":{}}");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
    }

    /** Runs the splash from the launcher and returns the one activity it opened. */
    private static Intent launch() throws Exception {
        Activity splash = AppRun.start(launcher());
        // The splash must have finished by the time start returns, having started exactly one
        // activity.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return next;
    }
}
