/*
 * Restarts the websocket service from a scheduled job when the app process is alive but WSService
 * is not. onStartJob hands the job parameters to a Handler created in onCreate, so the check and
 * the restart run later in that handler's message loop, not inside the callback. The job extras
 * carry the action, URL, access token and heartbeat interval as strings, and these are copied into
 * the start intent. Each handled message ends the job with jobFinished and no reschedule.
 */
package com.selrelor.meidian.wc.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.utils.KeepAliveUtils;
import com.selrelor.meidian.wc.websocket.WSService;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class KeepLiveJobService extends JobService {
    public static final String TAG = KeepLiveJobService.class.getSimpleName();
    private Handler handler;

    /**
     * The id is the hash of the fully qualified class name; String.hashCode is fixed for a given
     * string, so every call and every run yields the same id.
     */
    public static int getJobId() {
        return KeepLiveJobService.class.getName().hashCode();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Service lifecycle callbacks run on the main thread, so this handler is bound to the main
        // looper.
        handler = new JobHandler(this);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Message message = new Message();
        message.obj = jobParameters;
        handler.sendMessage(message);
        // Returning true keeps the job active after this callback returns, until handleMessage
        // calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Drops a message not yet handled; returning false asks JobScheduler not to reschedule.
        handler.removeCallbacksAndMessages(null);
        return false;
    }

    private static class JobHandler extends Handler {
        private JobService service;

        JobHandler(JobService service) {
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            // When the app process is not found running, nothing is started, but the job is still
            // finished below.
            if (KeepAliveUtils.isProcessRunning(WCApplication.getContext().getPackageName())) {
                PersistableBundle extras = ((JobParameters) msg.obj).getExtras();
                String action = extras.getString("action");
                String host = extras.getString(WSService.INTENT_URL);
                String token = extras.getString(WSService.INTENT_ACCESS_TOKEN);
                String interval = extras.getString(WSService.INTENT_HEART_INTERVAL);
                if (!KeepAliveUtils.isServiceRunning(WSService.class)) {
                    try {
                        // The access token is left out of this log line.
                        Log.d(TAG, action + "---" + host + "---" + interval);
                        Intent intent = new Intent(service, WSService.class);
                        intent.setAction(action);
                        intent.putExtra(WSService.INTENT_URL, host);
                        intent.putExtra(WSService.INTENT_ACCESS_TOKEN, token);
                        intent.putExtra(WSService.INTENT_HEART_INTERVAL, interval);
                        service.startService(intent);
                    } catch (Exception e) {
                        // A failed start is only logged, and the job still finishes below.
                        Log.e(TAG, "start WSService failed: " + e.getMessage());
                    }
                }
            }
            // With needsReschedule false, a skipped or failed start waits for the next scheduled
            // run instead of a retry.
            service.jobFinished((JobParameters) msg.obj, false);
        }
    }
}
