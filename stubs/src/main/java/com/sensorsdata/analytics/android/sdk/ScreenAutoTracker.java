// Stand-in for the SensorsData SDK's ScreenAutoTracker (implemented by pages that name themselves for page-view events).
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public interface ScreenAutoTracker {
    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
