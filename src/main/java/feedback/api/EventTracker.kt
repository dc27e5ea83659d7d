/*
 * Contract for passing an event name together with its MapSource attributes.
 */
package feedback.api

import feedback.data.MapSource

/** Receives the app's events; a campaign that the event starts is shown. */
interface EventTracker {
    fun trackEvent(eventName: String, attributes: MapSource)
}
