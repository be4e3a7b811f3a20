/*
 * Passes a bonus id from one part of the app to another over an in-app broadcast. sendBonusRemoval
 * puts the id into an intent addressed to this package, and the receiver set up by
 * registerBonusRemoval hands it to the stored listener. A single shared instance holds one
 * listener, so a second registerBonusRemoval call replaces the first listener.
 */
package com.selrelor.meidian.wc.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class BonusRemovalBroadcast {
	private static BonusRemovalBroadcast instance = new BonusRemovalBroadcast();
	/**
	 * Holds at most one listener; while it is null, the receiver drops incoming broadcasts.
	 */
	public BonusRemovalListener listener;
	
	public static BonusRemovalBroadcast getInstance() {
		return instance;
	}
	
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent i) {
			if (listener != null) {
				// This is null if the sender added no "bonus_id" extra, and it is passed on
				// unchanged.
				String bonusId = i.getStringExtra("bonus_id");
				listener.onBonusRemoved(bonusId);
			}
		}
	};
	
	public void registerBonusRemoval(Context context, BonusRemovalListener listener) {
		this.listener = listener;
		IntentFilter filter = new IntentFilter(
				"com.selrelor.meidian.wc.action_remove_bonus");
		// On API 33 and later the receiver is marked not exported, so only broadcasts from inside
		// this app reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			// Below API 33 only senders holding this app's signature permission get through.
			context.registerReceiver(receiver, filter,
					"com.selrelor.meidian.wc.permission.REMOVE_BONUS", null);
		}
	}

	public void unregisterBonusRemoval(Context context) {
		// The listener is dropped too. Throws IllegalArgumentException if not registered.
		context.unregisterReceiver(receiver);
		listener = null;
	}

	public void sendBonusRemoval(Context context, String bonusId) {
		Intent i = new Intent();
		i.setAction("com.selrelor.meidian.wc.action_remove_bonus");
		// Setting the package limits delivery to this app's own receivers.
		i.setPackage(context.getPackageName());
		i.putExtra("bonus_id", bonusId);
		context.sendBroadcast(i);
	}

	public interface BonusRemovalListener {
		void onBonusRemoved(String bonusId);
	}
}
