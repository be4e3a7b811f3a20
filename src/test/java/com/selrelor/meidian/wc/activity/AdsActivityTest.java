/*
 * Seeds the app's files directory with the guide picture, so that a launch from the package's
 * launcher intent makes the splash open AdsActivity. The @Before checks that and keeps the intent.
 * Each test builds AdsActivity from that same intent and advances the main looper through
 * AppRun.settle. It then checks the picture load, the countdown that ends on the login route, and
 * the immediate exits on a skip tap or a picture tap. next() reads the started activities newest
 * first.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.BuildConfig;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.utils.ImageSaver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/** The startup ad opened by the splash when the guide picture of StartupCfg is on disk. */
@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {
    /**
     * The intent the splash started for the ad, kept so that every ad page in a test starts from
     * the same extras.
     */
    private Intent adsIntent;

    @Before
    public void splashOpensTheAd() throws Exception {
        String url = AppRun.backend().host() + "/img/guide.png";
        // The file name comes from ImageSaver.toCacheKey of the full URL, so host and path must
        // match the URL the splash looks up; otherwise the picture is not found and the ad is not
        // opened.
        File file = ImageSaver.getFilesDirFile(RuntimeEnvironment.getApplication(), ImageSaver.toCacheKey(url));
        // REPLACE_EXISTING lets this run before every test without failing on a file that an
        // earlier test left behind.
        Files.copy(getClass().getResourceAsStream("/backend/img/guide.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        AppRun.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID));
        adsIntent = next();
        assertEquals(AdsActivity.class.getName(), adsIntent.getComponent().getClassName());
    }

    @Test
    public void showsPictureCountsDownThenOpensEntryRoute() throws Exception {
        ActivityController<AdsActivity> ads = Robolectric.buildActivity(AdsActivity.class, adsIntent).setup();
        ImageView picture = ads.get().findViewById(R.id.iv_ads);
        // Polls up to 50 times, about one second of wall time plus half a second of looper time,
        // because the drawable is set only after the picture has loaded.
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertNotNull(picture.getDrawable());
        TextView timer = ads.get().findViewById(R.id.tv_timer);
        // Nothing has ticked yet, so the label reads 3. After 1000 ms it reads 2, and after 2000
        // ms more it reaches 0, when the page finishes.
        assertEquals("跳过 3", timer.getText().toString());
        AppRun.settle(1000);
        assertEquals("跳过 2", timer.getText().toString());
        assertFalse(ads.get().isFinishing());
        AppRun.settle(2000);
        assertEquals("跳过 0", timer.getText().toString());
        assertTrue(ads.get().isFinishing());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // The countdown's end opened the entry route exactly once.
        assertNull(next());
    }

    @Test
    public void skipAndPictureTapLeaveAtOnce() throws Exception {
        ActivityController<AdsActivity> ads = Robolectric.buildActivity(AdsActivity.class, adsIntent).setup();
        ads.get().findViewById(R.id.tv_timer).performClick();
        assertTrue(ads.get().isFinishing());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        AppRun.settle(3000); // the countdown's ticks, due before the page is destroyed
        // The skip tap has already left, so the ticks that still run must not start a second
        // route.
        assertNull(next());
        // Ends the first page before a fresh one is built from the same intent.
        ads.pause().stop().destroy();

        ads = Robolectric.buildActivity(AdsActivity.class, adsIntent).setup();
        ads.get().findViewById(R.id.iv_ads).performClick();
        assertTrue(ads.get().isFinishing());
        Intent web = next(); // the latest first: the entry route opened before the redirect
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppRun.backend().host() + "/activity/guide", web.getStringExtra("web_url"));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Removes and returns the newest started intent from the application's shadow, or null once
     * none is left, so repeated calls walk back from the latest to the earliest.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
