/*
 * Starts BackendServer, builds the app's launcher activity from the package manager's launch
 * intent, follows every activity that chain opens and prints the final screen's class and visible
 * texts to standard output.
 */
package com.selrelor.meidian.wc;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * README's start command (not part of the test run): launches the app's launcher activity against
 * the backend stand-in, follows the activities it opens and prints the screen it ends on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppRun.backend();
        // The launch intent comes from the manifest's launcher entry, so a change of launcher
        // activity needs no change here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // follow starts from the launcher activity, so if it opens nothing else, the launcher's
        // own screen is printed.
        System.out.println(AppRun.screen(AppRun.follow(AppRun.start(launch))));
    }
}
