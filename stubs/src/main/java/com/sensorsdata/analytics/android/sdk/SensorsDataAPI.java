// Stand-in for the SensorsData SDK's SensorsDataAPI: keeps the login id and the tracked events in memory; nothing is sent.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private String loginId;
    // Each tracked event: its name and its properties.
    public final List<Object[]> events = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    // null until login
    public String getLoginId() {
        return loginId;
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public void logout() {
        loginId = null;
    }

    // Durations are not kept: the end of a timer tracks the event.
    public void trackTimerBegin(String eventName) {
    }

    public void trackTimerEnd(String eventName, JSONObject properties) {
        track(eventName, properties);
    }

    public void track(String eventName, JSONObject properties) {
        events.add(new Object[]{eventName, properties});
    }
}
