/*
 * Signs the user out. unbindPushAndLogout first asks the server to unbind this device's push
 * client id, and only a response code of "0" leads on to logout. logout clears the stored user
 * data and web cookies, opens the login page with the given message, stops the WebSocket manager
 * and the keep-alive job, and signs out of analytics.
 */
package com.selrelor.meidian.wc.utils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.LogoutRspBean;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.websocket.WSManager;
import com.selrelor.meidian.wc.websocket.WsInitConfig;

public class LogoutHelper {
	public static void unbindPushAndLogout(Context context, final String message) {
		ApiClient.logout("GTPush", DeviceInfo.getClientId(WCApplication.getContext()), new ResponseCallback<BaseRspBean<LogoutRspBean>>(context) {
			@Override
			public void onSuccess(BaseRspBean<LogoutRspBean> rspBean) {
				// Other codes and any failure never reach logout, so local state stays as it was.
				if ("0".equals(rspBean.code)) {
					logout(message);
				}
			}

			@Override
			public void onFailure(Throwable e) {
			}
		});
	}

	public static void logout(String message) {
		// Local user data is cleared before the login route is opened.
		UserPrefs.getInstance().clearUserData();
		clearCookies();
		Bundle extras = new Bundle();
		// The text reaches the login page as the "message" extra, and it may be null.
		extras.putString("message", message);
		RouteBuilder.create("meidianwc://page/login")
			.putExtras(extras)
			.open(WCApplication.getContext());
		disconnectWebSocket();
		KeepAliveUtils.cancelKeepAlive();
		AnalyticsManager.logout();
	}

	private static void clearCookies() {
		// Below API 21, CookieSyncManager must be created before the removal and synced
		// afterwards. On 21 and later, flush writes the removal to storage.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			CookieSyncManager.createInstance(WCApplication.getContext());
			CookieManager.getInstance().removeAllCookie();
			CookieSyncManager.getInstance().sync();
		} else {
			CookieManager.getInstance().removeAllCookie();
			CookieManager.getInstance().flush();
		}
	}

	private static void disconnectWebSocket() {
		// The shared manager gets a fresh config built from null before it is stopped.
		WSManager.getInstance().setConfig(new WsInitConfig(null));
		WSManager.getInstance().stop(WCApplication.getContext());
	}
}
