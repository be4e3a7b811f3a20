/*
 * Schedules and cancels a periodic background job, and checks whether a given service or process
 * is running. scheduleKeepAlive stores an action and connection settings as the job's extras and
 * schedules KeepLiveJobService under a fixed job id. cancelKeepAlive cancels every job this app
 * has scheduled. Both methods do nothing below API 21 or when the scheduler service is
 * unavailable.
 */
package com.selrelor.meidian.wc.utils;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.service.KeepLiveJobService;

import java.util.List;

public class KeepAliveUtils {
	public static void scheduleKeepAlive(String action, String host, String accessToken, String interval) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Context context = WCApplication.getContext();
			JobScheduler js = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
			if (js != null) {
				// The extras travel with the job, and a persisted job only keeps values a
				// PersistableBundle can hold, so every value here is a string.
				PersistableBundle extras = new PersistableBundle();
				extras.putString("action", action);
				extras.putString("ws.host", host);
				extras.putString("ws.access_token", accessToken);
				extras.putString("ws.interval", interval);

				// JobScheduler replaces an existing job that has the same id, so calling this
				// again swaps the extras instead of adding a second job.
				JobInfo.Builder builder = new JobInfo.Builder(KeepLiveJobService.getJobId(), new ComponentName(context.getPackageName(),
					KeepLiveJobService.class.getName()));
				// 15 * 1000 is 15000 ms. On API 24 and later the platform raises periodic
				// intervals below its 15-minute minimum up to that minimum.
				builder.setPeriodic(15 * 1000);
				// A persisted job survives a reboot, and the platform requires the
				// RECEIVE_BOOT_COMPLETED permission for it.
				builder.setPersisted(true);
				builder.setExtras(extras);

				js.schedule(builder.build());
			}
		}
	}

	public static void cancelKeepAlive() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Context context = WCApplication.getContext();
			JobScheduler js = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
			if (js != null) {
				// cancelAll removes every job scheduled by this app, not just the keep-alive job.
				js.cancelAll();
			}
		}
	}

	public static boolean isServiceRunning(Class<?> clazz) {
		boolean ret = false;
		ActivityManager manager = (ActivityManager) WCApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		// The match compares the full class name against each entry's service class. On API 26 and
		// later this list covers only the caller's own services.
		List<ActivityManager.RunningServiceInfo> list = manager.getRunningServices(Integer.MAX_VALUE);
		if (list == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo info : list) {
			if (clazz.getName().equals(info.service.getClassName())) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	public static boolean isProcessRunning(String processName) {
		boolean ret = false;
		ActivityManager manager = (ActivityManager) WCApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
		if (list == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo info : list) {
			// This is an exact, case-sensitive comparison with each process name the system
			// reports.
			if (info.processName.equals(processName)) {
				ret = true;
				break;
			}
		}
		return ret;
	}
}
