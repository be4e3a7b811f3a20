/*
 * Hook for adding shared params to an event before it is sent.
 */
package com.selrelor.meidian.wc.tracking

import android.content.Context

interface ParamsEnricher {
    fun enrich(context: Context, eventId: String, params: MutableMap<String, Any>)
}
