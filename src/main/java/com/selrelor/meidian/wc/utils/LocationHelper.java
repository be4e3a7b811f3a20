/*
 * Holds one AMap location client, configured for continuous high-accuracy updates, and forwards
 * each fix to a single registered callback. The last-location slot is filled only by callers
 * through setLastLocation; the client listener never writes it. start begins updates, rebuilding
 * the client if release destroyed it; stop pauses updates; release destroys the client and clears
 * the callback and cached fix.
 */
package com.selrelor.meidian.wc.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selrelor.meidian.wc.WCApplication;

public class LocationHelper {
    private AMapLocationListener clientListener;
    private AMapLocationClient client;
    private LocationCallback callback;
    private AMapLocation lastLocation;
    private AMapLocationClientOption option;

    private LocationHelper() {
        option = new AMapLocationClientOption();
        // Continuous mode with a 2000 ms interval, no address lookup, mock locations disabled and
        // an 8000 ms network timeout.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(false);
        option.setInterval(2000);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(false);
        option.setMockEnable(false);
        option.setHttpTimeOut(8000);
        // Built here so the first start only has to start updates.
        client = new AMapLocationClient(WCApplication.getContext());
        client.setLocationOption(option);
        clientListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The callback is read on each fix, so fixes arriving before setCallback or after
                // release are dropped.
                if (callback != null) {
                    callback.onLocation(location);
                }
            }
        };
        client.setLocationListener(clientListener);
    }

    /**
     * With the holder idiom, the helper and its client are built on the first getInstance call,
     * and class initialisation guarantees the helper is built once.
     */
    private static class Holder {
        private static final LocationHelper INSTANCE = new LocationHelper();
    }

    public static LocationHelper getInstance() {
        return Holder.INSTANCE;
    }

    public void setCallback(LocationCallback callback) {
        // Only one callback is kept; setting another replaces the previous one.
        this.callback = callback;
    }

    public void start() {
        // Reached after release; the new client reuses the same option and listener.
        if (client == null) {
            client = new AMapLocationClient(WCApplication.getContext());
            client.setLocationOption(option);
            client.setLocationListener(clientListener);
        }
        if (client != null) {
            client.startLocation();
        }
    }

    public void stop() {
        if (client != null) {
            // Pauses updates but keeps the client for a later start.
            client.stopLocation();
        }
    }

    public void release() {
        if (client != null) {
            // The listener is unregistered before the client is destroyed; nulling the client
            // makes the next start build a new one.
            client.unRegisterLocationListener(clientListener);
            client.onDestroy();
            client = null;
        }
        // The singleton itself is never recreated; a later start builds a new client.
        lastLocation = null;
        callback = null;
    }

    public void setLastLocation(AMapLocation aMapLocation) {
        // Null clears the cache, which makes getLastLocation return null.
        lastLocation = aMapLocation;
    }

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    public interface LocationCallback {
        void onLocation(AMapLocation aMapLocation);
    }
}
