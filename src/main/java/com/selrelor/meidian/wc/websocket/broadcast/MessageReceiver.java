/*
 * Forwards each broadcast that carries a WebSocket message string to every registered
 * IMessageHandler. The string is read from the intent extras under WSService.WS_MSG_RECEIVED_MSG,
 * and handlers run in the order they were registered.
 */
package com.selrelor.meidian.wc.websocket.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.websocket.IMessageHandler;
import com.selrelor.meidian.wc.websocket.WSService;

import java.util.ArrayList;
import java.util.List;

public class MessageReceiver extends BroadcastReceiver {
	public static final String TAG = MessageReceiver.class.getSimpleName();

	private List<IMessageHandler> messageHandlers = new ArrayList<>();

	public void registerHandler(IMessageHandler handler) {
		// The contains check keeps each handler registered at most once, and unregisterHandler
		// relies on the same equals() check.
		if (!messageHandlers.contains(handler)) messageHandlers.add(handler);
	}

	public void unregisterHandler(IMessageHandler handler) {
		if (messageHandlers.contains(handler)) messageHandlers.remove(handler);
	}

	@Override
	public void onReceive(Context context, @NonNull Intent intent) {
		XLog.i("MessageReceiver : onReceive");
		Bundle extras = intent.getExtras();
		if (null != extras) {
			String message = (String) extras.getSerializable(WSService.WS_MSG_RECEIVED_MSG);
			for (IMessageHandler handler : messageHandlers) if (null != handler) handler.handleMessage(message);
		}
	}
}
