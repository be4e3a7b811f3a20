package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherShowsSplashThenLoginWithItsViewsBound() throws Exception {
        AppRun.backend();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity splash = AppRun.start(launch);
        assertTrue(splash instanceof StartActivity);
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        assertTrue(splash.isFinishing());

        Activity next = AppRun.follow(splash);
        assertTrue(next instanceof LoginActivity);
        assertNotNull(((LoginActivity) next).titleBar);
        assertNotNull(((LoginActivity) next).acquireCaptchaBtn);
    }
}
