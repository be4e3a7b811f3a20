/*
 * Follows keep-alive from app start to a restart of the socket service. AppRun.backend launches
 * the app, which starts KeepLiveService; its onStartCommand must return START_STICKY and post a
 * foreground notification, and a TextToSpeech instance must exist. Opening home while logged in
 * schedules a persisted periodic job whose ws.* extras carry the socket address, the 30 interval
 * and the token JSON. Those extras are handed to KeepLiveJobService.onStartJob, which must start
 * WSService with them and finish the job, and must start nothing once the activity manager lists
 * WSService as running.
 */
package com.selrelor.meidian.wc.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.selrelor.meidian.wc.websocket.WSService;

import java.util.Collections;

import backend.WsServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** KeepLiveService runs in the foreground; the keep-alive job restarts WSService when it isn't running. */
@RunWith(RobolectricTestRunner.class)
public class KeepLiveServiceTest {

    @Test
    public void keepLiveInForegroundAndJobRestartsWebSocket() throws Exception {
        // Starting the backend also launches the app, so the first service it queued must be
        // KeepLiveService.
        AppRun.backend();
        Application app = RuntimeEnvironment.getApplication();
        // started by the app at launch
        Intent keepLive = shadowOf(app).getNextStartedService();
        assertEquals(KeepLiveService.class.getName(), keepLive.getComponent().getClassName());
        // Builds the service from the very intent the app started, so onStartCommand sees what the
        // app sent.
        KeepLiveService service = Robolectric.buildService(KeepLiveService.class, keepLive).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(keepLive, 0, 1));
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertNotNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

        // home's ws_gateway starts the socket and schedules the job
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        UserPrefs.getInstance().setLoginPhone("13800001234");
        // Opening home triggers ws_gateway. The empty loop after it drains every service start
        // this causes, so later reads of started services see only what the job starts.
        AppRun.open("meidianwc://page/home");
        while (shadowOf(app).getNextStartedService() != null) ;
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(KeepLiveJobService.getJobId());
        assertTrue(job.isPersisted() && job.isPeriodic());
        // Joins host and interval into one string, so a single assertion checks both extras.
        assertEquals(WsServer.get().address() + " 30", job.getExtras().getString("ws.host") + " " + job.getExtras().getString("ws.interval"));
        assertTrue(job.getExtras().getString("ws.access_token").contains("\"access_token\":\"u1\""));

        // the system runs the job: WSService isn't running, so it is started with the job's extras
        KeepLiveJobService jobService = Robolectric.buildService(KeepLiveJobService.class).create().get();
        // Rebuilds the JobParameters the system would pass, with the pending job's id and extras;
        // the other constructor arguments are left null, zero or false.
        JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null);
        // True from onStartJob means the work goes on after the call returns, so the app is
        // settled before the started service is read and the job is checked as finished.
        assertTrue(jobService.onStartJob(params));
        AppRun.settle(100);
        Intent ws = shadowOf(app).getNextStartedService();
        assertEquals(WSService.class.getName(), ws.getComponent().getClassName());
        assertEquals("com.jm.android.ws.service.WS.SENDMSG", ws.getAction());
        // Only keys with the ws. prefix are compared, each expected under the same name on the
        // WSService intent.
        for (String key : job.getExtras().keySet()) if (key.startsWith("ws.")) assertEquals(job.getExtras().getString(key), ws.getStringExtra(key));
        assertTrue(shadowOf(jobService).getIsJobFinished());

        // while WSService runs, the job starts nothing
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, WSService.class);
        // Having the shadow activity manager report WSService as running is what makes the second
        // job run start nothing.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        jobService.onStartJob(params);
        AppRun.settle(100);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
