/*
 * Implements AnalyticsLogger with every method body empty, so calls made through it are accepted
 * and have no effect; the constructor's config is neither stored nor read.
 */
package feedback.ui

import java.util.LinkedHashMap
import feedback.logging.AnalyticsConfig

class NoOpEventLogger(config: AnalyticsConfig?) : AnalyticsLogger {

    public override fun logStart() {
    }

    public override fun logError(
        code: Int,
        eventName: String
    ) {
    }

    public override fun logProgress(
        additionalData: Int,
        eventName: String,
        max: Int,
        progress: Int
    ) {
    }

    public override fun logEventWithParams(
        code: Int,
        eventName: String,
        fieldValues: LinkedHashMap<*, *>
    ) {
    }

    public override fun logScreen(eventName: String) {
    }

    public override fun logEvent(
        code: Int,
        eventName: String
    ) {
    }
}
