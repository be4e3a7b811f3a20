/*
 * Follows the startup config's voice field from the backend through StartActivity to
 * PlaySoundAction and checks that the synthesizer spoke the route's body text.
 */
package com.selrelor.meidian.wc.action;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.activity.StartActivity;
import com.selrelor.meidian.wc.service.KeepLiveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The startup config's voice route reaches PlaySoundAction, which reads its body aloud through TtsManager. */
@RunWith(RobolectricTestRunner.class)
public class PlaySoundActionTest {

    @Test
    public void startupVoiceRouteIsSpoken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app started KeepLiveService, which sets up the synthesizer
        Intent keepLive = shadowOf(app).getNextStartedService();
        // KeepLiveService must be the first service queued, since only one intent is read.
        assertEquals(KeepLiveService.class.getName(), keepLive.getComponent().getClassName());
        // The service is built and started by hand so the synthesizer exists before the voice
        // route arrives.
        Robolectric.buildService(KeepLiveService.class, keepLive).create().startCommand(0, 1);

        // The voice value is itself a play_sound route URL; its body parameter is the text
        // expected to be spoken.
        AppRun.backend().answer("Base/Dynamic/StartupCfg", "{\"code\":\"0\",\"message\":\"\",\"data\":"
                + "{\"voice\":\"meidianwc://action/play_sound?body=欢迎回来，今天也要加油哦\"}}");
        // Starting StartActivity fetches the startup config, which hands the voice route to the
        // router.
        AppRun.start(new Intent(app, StartActivity.class));

        assertEquals("欢迎回来，今天也要加油哦",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
