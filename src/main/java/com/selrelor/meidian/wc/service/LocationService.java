/*
 * Reports the device position over the websocket, either on a timer or on request. onCreate copies
 * the geo settings from UserPrefs into fields, starts LocationHelper with a callback that caches
 * each fix, and schedules the first TICK_FLAG message. Each tick schedules the next one and then
 * reports the cached fix if the flags and the movement rule allow. Start intents either reload the
 * settings or force an immediate report tagged with a "pos" extra. The static reportEnabled and
 * intervalMillis are shared with other code, and intervalMillis is overwritten each time the
 * settings load.
 */
package com.selrelor.meidian.wc.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.selrelor.meidian.wc.utils.LocationHelper;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.selrelor.meidian.wc.websocket.WSManager;
import com.selrelor.meidian.wc.websocket.WSReportLocation;

public class LocationService extends Service implements Handler.Callback {
    /**
     * Starts false, so ticks send nothing until some other code sets it true; forced
     * REPORT_LOCATION sends do not check it.
     */
    public static boolean reportEnabled = false;
    /**
     * 上报间隔
     */
    public static long intervalMillis = 30 * 1000;
    /**
     * 定时上报消息
     */
    private static final int TICK_FLAG = 16;

    private static final String TAG = LocationService.class.getSimpleName();
    /**
     * Built during field initialisation on the main thread, so ticks run on the main looper and
     * reach handleMessage through the Callback interface.
     */
    private Handler handler = new Handler(this);
    private LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {
        @Override
        public void onLocation(AMapLocation location) {
            // Error code 12 clears the cached fix, so ticks skip sending until a later callback
            // caches one again; every other result, including other error codes, is cached as is.
            if (location.getErrorCode() == 12) {
                locationHelper.setLastLocation(null);
            } else {
                locationHelper.setLastLocation(location);
            }
        }
    };
    /**
     * 上次上报的位置
     */
    private AMapLocation lastLocation;
    private LocationHelper locationHelper;
    private UserPrefs config;
    /**
     * String copies of the stored settings; "1" in reportFlag enables sending and "1" in
     * reportRepeat sends on every tick.
     */
    private String reportFlag, reportRepeat, intervalSeconds, shopId, shopStatus;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case TICK_FLAG: {
                // The next tick is queued before reporting and reads intervalMillis now, so a
                // reloaded interval applies from the next scheduling.
                handler.sendEmptyMessageDelayed(TICK_FLAG, intervalMillis);
                reportIfMoved("ticks");
                break;
            }
        }
        // Returning true marks every message as handled, so the Handler does not fall through to
        // its own handleMessage.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        config = UserPrefs.getInstance();
        loadConfig();
        locationHelper = LocationHelper.getInstance();
        locationHelper.setCallback(locationListener);
        locationHelper.start();
        // Uses the interval loadConfig just set, so the first tick comes one full interval after
        // creation.
        handler.sendEmptyMessageDelayed(TICK_FLAG, intervalMillis);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            // A CHANGE_CFG intent reloads the settings; the running tick keeps its delay, and only
            // the next one uses the new interval.
            if (TextUtils.equals(action, "com.meidian.wc.service.LocationService.CHANGE_CFG")) {
                // 配置发生更改
                loadConfig();
            } else if (TextUtils.equals(action, "com.meidian.wc.service.LocationService.REPORT_LOCATION")) {
                // 上报位置信息
                AMapLocation aMapLocation = locationHelper.getLastLocation();
                if (aMapLocation != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        // Sends at once with the "pos" extra, or "" when it is absent, bypassing
                        // the enable flags and the movement check, but only when a fix is cached
                        // and the intent has extras.
                        sendLocation(aMapLocation, bundle.getString("pos", ""));
                    }
                }
            }
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent.
        return START_REDELIVER_INTENT;
    }

    private void loadConfig() {
        reportFlag = config.getGeoIsOpen();
        reportRepeat = config.getGeoIsRepeat();
        intervalSeconds = config.getGeoRate();
        shopId = config.getUserShopId();
        shopStatus = config.getShopStatus();
        // The seconds string is parsed and multiplied in int before widening to long: "30" gives
        // 30000 ms. A null or non-numeric value makes parseInt throw NumberFormatException, and
        // values above 2147483 seconds overflow the int product.
        intervalMillis = Integer.parseInt(intervalSeconds) * 1000;
    }

    private void reportIfMoved(String pos) {
        AMapLocation aMapLocation = locationHelper.getLastLocation();
        // Sends only when a fix is cached, reportEnabled is set and the geo-open flag is "1". In
        // addition, either the repeat flag is "1" (send every tick) or the fix must differ from
        // the last sent one by a nonzero distance. Before the first send lastLocation is null, so
        // the first tick sends the fix.
        if (aMapLocation != null
                && reportEnabled
                && TextUtils.equals(reportFlag, "1")
                && (TextUtils.equals(reportRepeat, "1")
                || (lastLocation == null
                || AMapUtils.calculateLineDistance(
                new LatLng(lastLocation.getLatitude(),
                        lastLocation.getLongitude()),
                new LatLng(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude())) != 0))) {
            // Ticks pass "ticks" as the pos tag; forced reports pass the caller's value.
            sendLocation(aMapLocation, pos);
        }
    }

    private void sendLocation(AMapLocation aMapLocation, String pos) {
        Log.d(TAG, "send Location, pos=" + pos + "; shopId=" + shopId + "; status=" + shopStatus);
        WSReportLocation reportRequest = new WSReportLocation();
        // The header is filled in before the body, and the whole request is serialised to JSON
        // afterwards.
        reportRequest.updateReportLocationHeader();
        reportRequest.updateLocationBody(pos,
                String.valueOf(aMapLocation.getLatitude()),
                String.valueOf(aMapLocation.getLongitude()),
                shopId, shopStatus);
        WSManager.getInstance().sendMessage(this, reportRequest.toJSONString());
        // Recorded only after sendMessage returns, so the movement check on the next tick compares
        // against this fix.
        lastLocation = aMapLocation;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops future ticks first, then stops updates; release also clears the helper's callback
        // and cached fix.
        handler.removeMessages(TICK_FLAG);
        locationHelper.stop();
        locationHelper.release();
    }


    public static void start(Context context) {
        // An empty action sets no action on the intent, so onStartCommand does nothing beyond
        // creating the service if it is not running.
        startAction(context, "");
    }

    public static void startAction(Context context, String action) {
        startWithExtras(context, action, null);
    }

    public static void startWithExtras(Context context, String action, Bundle extras) {
        try {
            Intent i = new Intent(context, LocationService.class);
            if (!TextUtils.isEmpty(action)) {
                i.setAction(action);
            }
            if (extras != null) {
                i.putExtras(extras);
            }
            // Any exception from startService, such as the IllegalStateException Android throws
            // for starts from the background, is swallowed without a log.
            context.startService(i);
        } catch (Exception e) {

        }
    }
}
