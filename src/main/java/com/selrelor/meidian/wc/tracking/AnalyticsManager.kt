/*
 * Routes analytics calls to every registered tracker. track and trackTimerEnd copy the caller's
 * params and run the copy through each enricher in order. They then pass the same enriched map to
 * each tracker. login, logout and timer start go straight to the trackers. Each tracker call is
 * caught and printed on its own, so a tracker that throws never stops the ones after it.
 */
package com.selrelor.meidian.wc.tracking

import android.content.Context

object AnalyticsManager {

    /**
     * Filled once when the object is initialized. Enrichers run in list order, so a later one
     * overwrites keys that an earlier one set.
     */
    private val enrichers = mutableListOf<ParamsEnricher>().apply {
        add(CommonParamsProvider())
    }
    private val trackers = mutableListOf<EventTracker>().apply {
        add(SensorsEventTracker())
    }

    @JvmStatic
    fun trackEvent(context: Context, eventId: String) {
        track(context, eventId)
    }

    @JvmStatic
    fun track(context: Context, eventId: String, params: Map<String, Any> = emptyMap()) {
        // Copying keeps the caller's map unchanged even though enrichers write into it. Caller
        // keys such as shop_id are still overwritten in the copy by CommonParamsProvider.
        val mutableParams = params.toMutableMap()
        // Enrichers run outside any try, so an enricher exception reaches the caller and no
        // tracker sees the event.
        for (enricher in enrichers) {
            enricher.enrich(context, eventId, mutableParams)
        }
        for (tracker in trackers) {
            try {
                tracker.track(context, eventId, mutableParams)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

    @JvmStatic
    fun login(loginId: String) {
        for (tracker in trackers) {
            try {
                tracker.login(loginId)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun logout() {
        for (tracker in trackers) {
            try {
                tracker.logout()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    // Returns the login id of the first tracker that answers without failing.
    @JvmStatic
    fun getLoginId(): String? {
        for (tracker in trackers){
            try {
                return tracker.getLoginId()
            }catch (e: Throwable){
                e.printStackTrace()
            }
        }

        // Reached only when the list is empty or every tracker throws. The caller then gets an
        // empty string, not null.
        return ""
    }

    @JvmStatic
    fun trackTimerBegin(eventId: String) {
        for (tracker in trackers) {
            try {
                tracker.trackTimerBegin(eventId)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

    @JvmStatic
    fun trackTimerEnd(context: Context,eventId: String , params: Map<String, Any>) {
        val  mutableParams = params.toMutableMap()
        for (enricher in enrichers){
            enricher.enrich(context,eventId,mutableParams)
        }

        for (tracker in trackers){
            try {
                tracker.trackTimerEnd(eventId,mutableParams)
            }catch (e: Throwable){
                e.printStackTrace()
            }
        }
    }
}
