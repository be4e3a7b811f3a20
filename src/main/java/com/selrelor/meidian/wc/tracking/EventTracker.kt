package com.selrelor.meidian.wc.tracking

import android.content.Context
import org.json.JSONException

interface EventTracker {

    /**
     * JSONObject.put rejects NaN and infinite numbers, so implementations may throw here.
     */
    @Throws(JSONException::class)
    fun track2(context: Context, eventId: String, params: Map<String, Any>)

    fun login2(id: String)

    fun logout2()

    fun getLoginId(): String

    fun trackTimerBegin2(eventId: String)

    @Throws(JSONException::class)
    fun trackTimerEnd2(eventId: String, params: Map<String, Any>)

}
