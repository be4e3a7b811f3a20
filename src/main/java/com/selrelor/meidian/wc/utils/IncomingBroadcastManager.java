/*
 * A singleton, created on the first getInstance call, that fans one in-app broadcast out to a list
 * of listeners. sendIncomingBroadcast sends an intent limited to this package. The receiver
 * attached by registerReceiver then calls onIncoming on each listener in the order they were
 * added. unregisterReceiver both detaches the receiver and empties the list, so listeners must be
 * added again after the next registration.
 */
package com.selrelor.meidian.wc.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class IncomingBroadcastManager {

	public interface IncomingListener {
		void onIncoming();
	}

	private static IncomingBroadcastManager instance;
	/**
	 * This anonymous receiver reads listeners, which is assigned after this field. That works
	 * because onReceive only runs when a broadcast arrives, long after construction.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (listeners != null) {
				for (IncomingListener listener : listeners) {
					if (listener != null) {
						listener.onIncoming();
					}
				}
			}
		}
	};
	private List<IncomingListener> listeners = new ArrayList<>();

	private IncomingBroadcastManager() {
	}

	public static IncomingBroadcastManager getInstance() {
		if (instance == null) {
			instance = new IncomingBroadcastManager();
		}
		return instance;
	}

	public void addListener(IncomingListener listener) {
		if (listeners != null) {
			// Null and duplicate listeners are ignored, so each listener is called at most once
			// per broadcast.
			if (listener != null && !listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void removeListener(IncomingListener listener) {
		if (listeners != null) {
			if (listener != null && listeners.contains(listener)) {
				listeners.remove(listener);
			}
		}
	}

	public void registerReceiver(Context context) {
		IntentFilter filter = new IntentFilter("com.selrelor.meidian.wc.action_incoming");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// On API 33 and later the receiver is not exported; below that it is registered with
			// no flag and no permission.
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	public void unregisterReceiver(Context context) {
		// The Android call throws IllegalArgumentException if the receiver is not registered with
		// this context, and in that case the list is left uncleared.
		context.unregisterReceiver(receiver);
		if (listeners != null) {
			listeners.clear();
		}
	}

	public void sendIncomingBroadcast(Context context) {
		Intent intent = new Intent();
		intent.setAction("com.selrelor.meidian.wc.action_incoming");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
