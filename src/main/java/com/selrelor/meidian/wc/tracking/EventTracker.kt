/*
 * Defines what an analytics backend must support: plain events, login state and timed events. The
 * two methods that send properties may throw JSONException.
 */
package com.selrelor.meidian.wc.tracking

import android.content.Context
import org.json.JSONException

interface EventTracker {

    @Throws(JSONException::class)
    fun track(context: Context, eventId: String, params: Map<String, Any>)

    fun login(id: String)

    fun logout()

    fun getLoginId(): String

    fun trackTimerBegin(eventId: String)

    @Throws(JSONException::class)
    fun trackTimerEnd(eventId: String, params: Map<String, Any>)

}
