/*
 * Checks the side effects of the application's onCreate, which Robolectric has already run before
 * the test body: a log line, a started keep-alive service, activity tracking through lifecycle
 * callbacks, and the default header and footer given to every SmartRefreshLayout.
 */
package com.selrelor.meidian.wc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selrelor.meidian.wc.service.KeepLiveService;
import com.selrelor.meidian.wc.utils.ActivityTracker;
import com.selrelor.meidian.wc.widget.CarHeader;
import com.selrelor.meidian.wc.widget.NormalFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The process start runs every init step of WCApplication. */
@RunWith(RobolectricTestRunner.class)
public class WCApplicationTest {

    @Test
    public void onCreateRunsEveryInitStep() {
        Application app = RuntimeEnvironment.getApplication();
        // The log check looks for an exact match of the message under the WC_LOG tag, so a
        // reworded log line fails it.
        assertTrue(ShadowLog.getLogsForTag("WC_LOG").stream().anyMatch(l -> l.msg.equals("WCApplication onCreate")));
        // KeepLiveService must be the first service started, since only the head of the queue is
        // read.
        assertEquals(KeepLiveService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity is enough: the tracker sees it through lifecycle callbacks alone, and
        // after setup's resume it is current and the app counts as foreground.
        assertSame(activity, ActivityTracker.getCurrentActivity());
        assertTrue(ActivityTracker.isForeground());
        SmartRefreshLayout refresh = new SmartRefreshLayout(activity);
        activity.setContentView(refresh);
        // The layout gains its header at index 0 and footer at index 1 when attached, proving the
        // defaults were registered at app start rather than per screen.
        assertTrue(refresh.getChildAt(0) instanceof CarHeader);
        assertTrue(refresh.getChildAt(1) instanceof NormalFooter);
    }
}
