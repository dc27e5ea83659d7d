// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics); it is NOT that
// library and sends nothing: its impl artifact is served by no registry here. It keeps the trackers it made.
package com.google.android.gms.analytics

import android.content.Context

/**
 * Holds only the id, without the real Tracker's send and set methods.
 */
class Tracker internal constructor(val trackingId: String)

class GoogleAnalytics private constructor() {
    val trackers = mutableListOf<Tracker>()

    fun newTracker(trackingId: String) = Tracker(trackingId).also { trackers += it }

    companion object {
        private var instance: GoogleAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context) = instance ?: GoogleAnalytics().also { instance = it }
    }
}
