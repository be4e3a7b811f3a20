/*
 * Tests the photo preview opened from a station row on the supply screen. The page counter follows
 * the pager, and a tap on a photo finishes the preview with result code 333. The supply screen,
 * given that result, skips the reload it normally makes on resume. ResultAtFinish records the
 * result code at finish(), so the back-press test can read it after the preview has closed.
 */
package com.selrelor.meidian.wc.activity.dialog;

import static com.selrelor.meidian.wc.activity.SupplyActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

/** A station's photos from the supply screen. */
@RunWith(RobolectricTestRunner.class)
public class MultiImagePreviewActivityTest {

    @Test
    public void pagesThroughTheStationPhotosAndATapCloses() throws Exception {
        BackendServer backend = AppRun.backend();
        Activity supply = open();
        tap(supply, R.id.iv_arrow_down, 500);
        ListView list = find(popup(), ListView.class, null);
        // The first ImageView in the first row is the station's photo thumbnail.
        find(list.getChildAt(0), ImageView.class, null).performClick();
        Intent open = started();
        assertEquals(MultiImagePreviewActivity.class.getName(), open.getComponent().getClassName());
        // Pauses the supply screen as the system would once the preview covers it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(supply);

        Activity preview = AppRun.start(open);
        TextView index = preview.findViewById(R.id.tv_index);
        assertEquals("1/2", index.getText().toString());
        ((ViewPager) preview.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals("2/2", index.getText().toString());
        // Looks up the view with id 1 in the preview and clicks its photo_view.
        preview.findViewById(1).findViewById(R.id.photo_view).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(333, shadowOf(preview).getResultCode());

        // Back on the supply screen, the next resume skips its reload.
        posted(backend, "");
        // Delivers result 333 to the supply screen before it resumes, as Android does.
        shadowOf(supply).receiveResult(open, 333, null);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(supply);
        AppRun.settle(500);
        // Null means the resume sent no reservation reload.
        assertNull(posted(backend, "Base/Supply/LastReserveReplenishment"));
    }

    /** Android hands the caller the result set when finish() runs; this keeps that one. */
    @Implements(Activity.class)
    public static class ResultAtFinish extends ShadowActivity {
        static int code;

        @Implementation
        @Override
        protected void finish() {
            // Read before super.finish, while the result set by the activity is still readable.
            code = getResultCode();
            super.finish();
        }
    }

    @Test
    @Config(shadows = ResultAtFinish.class)
    public void backHandsTheCallerItsResult() throws Exception {
        // An empty intent carries no photos; back must still finish with 333.
        Activity preview = Robolectric.buildActivity(MultiImagePreviewActivity.class, new Intent()).setup().get();
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        assertEquals(333, ResultAtFinish.code);
    }
}
