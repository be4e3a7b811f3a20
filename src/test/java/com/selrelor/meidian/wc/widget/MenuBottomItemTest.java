package com.selrelor.meidian.wc.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuBottomItemTest {

    @Test
    public void theVoiceSwitchAsksForTheOppositeStateAndFlipsOnlyOnCodeZero() throws Exception {
        Activity center = AppRun.open("meidianwc://page/personal_center");
        // The voice row is taken as the third child of mbv_bottom, so reordering the rows breaks
        // the lookup.
        ViewGroup voiceRow = (ViewGroup) ((ViewGroup) center.findViewById(R.id.mbv_bottom)).getChildAt(2);
        ImageView toggle = voiceRow.findViewById(R.id.iv_switch);
        // The switch starts open, so the first tap has to ask for the opposite state, enable=0.
        assertEquals(R.drawable.icon_switch_open, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        toggle.performClick();
        AppRun.settle(2000);
        assertEquals("enable=0", voiceSwitchPost());
        assertEquals(R.drawable.icon_switch_close, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals("disable", UserPrefs.getInstance().getMy().voice_switch);

        // This override lasts until BackendServer.reset(), which this test does not call.
        AppRun.backend().answer("Base/User/VoiceSwitch", "{\"code\":\"2\",\"message\":\"操作太频繁\",\"data\":{}}");
        toggle.performClick();
        AppRun.settle(2000);
        // Still enable=1 because the switch stayed closed after the first tap, and each tap asks
        // for the reverse of the shown state.
        assertEquals("enable=1", voiceSwitchPost());
        assertEquals("操作太频繁", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_switch_close, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals("disable", UserPrefs.getInstance().getMy().voice_switch);
    }

    /**
     * Requests to other paths are taken off the queue and dropped, so a second call returns the
     * next VoiceSwitch post rather than the first again. If no request comes within a second,
     * takeRequest gives null and the test fails on getPath.
     */
    private static String voiceSwitchPost() throws InterruptedException {
        RecordedRequest request;
        do {
            request = AppRun.backend().server().takeRequest(1, TimeUnit.SECONDS);
        } while (!request.getPath().endsWith("Base/User/VoiceSwitch"));
        return request.getBody().readUtf8();
    }
}
