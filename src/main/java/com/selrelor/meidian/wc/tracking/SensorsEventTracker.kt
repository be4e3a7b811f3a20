/*
 * Forwards each tracker call to the shared Sensors Data SDK instance. For events and timer ends,
 * it turns the params map into JSONObject properties.
 */
package com.selrelor.meidian.wc.tracking

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

class SensorsEventTracker : EventTracker {
    override fun getLoginId(): String {
        return SensorsDataAPI.sharedInstance().getLoginId()
    }

    override fun trackTimerBegin(eventId: String) {
        SensorsDataAPI.sharedInstance().trackTimerBegin(eventId)
    }

    @Throws(JSONException::class)
    override fun trackTimerEnd(eventId: String, params: Map<String, Any>) {
        val properties = JSONObject()
        // JSONObject.put throws JSONException for non-finite numbers such as NaN. That skips the
        // SDK call, and AnalyticsManager catches the exception.
        for ((key: String, value: Any) in params) {
            properties.put(key, value)
        }
        // Sensors Data measures the time since trackTimerBegin for this same event name and
        // attaches it when this end is sent.
        SensorsDataAPI.sharedInstance().trackTimerEnd(eventId, properties)
    }

    override fun logout() {
        SensorsDataAPI.sharedInstance().logout()
    }

    override fun login(id: String) {
        SensorsDataAPI.sharedInstance().login(id)
    }

    @Throws(JSONException::class)
    override fun track(context: Context, eventId: String, params: Map<String, Any>) {
        val jsonObject: JSONObject  = JSONObject()
        for ((key: String,value:Any) in params){
            jsonObject.put(key,value)
        }

        SensorsDataAPI.sharedInstance().track(eventId,jsonObject)
    }
}
