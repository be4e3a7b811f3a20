/*
 * One instance lives in the companion object for the whole process. Both fields start null and are
 * plain public fields, and init has an empty body.
 */
package com.selrelor.meidian.wc.tracking

import android.app.Application

/**
 * Process-wide holder of the current screen name ($url) and the previous one ($referrer), which
 * BaseActivity adds to its page events.
 */
class PageReferrer private constructor() {
    @JvmField
    var currentUrl: String? = null

    @JvmField
    var referrer: String? = null

    fun init(application: Application) {
    }

    companion object {
        private val shared = PageReferrer()

        @JvmStatic
        fun getInstance(): PageReferrer = shared
    }
}
