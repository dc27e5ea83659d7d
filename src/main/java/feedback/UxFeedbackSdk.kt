/*
 * Keeps one process-wide EventTracker. initialize wraps the app's arguments in a FeedbackSdkBridge
 * and stores it, and instance() returns whatever was stored last.
 */
package feedback

import android.app.Application
import feedback.api.EventTracker
import feedback.api.SdkSettings
import feedback.logging.AnalyticsConfig
import feedback.logging.LoggerConfig
import feedback.ui.FeedbackSdkBridge

/**
 * The SDK's entry for the app: [initialize] once from the Application, then send events through
 * [instance], which stays null until the SDK is started.
 */
object UxFeedbackSdk {
    private var tracker: EventTracker? = null

    @JvmStatic
    @JvmOverloads
    fun initialize(
        application: Application,
        appId: String,
        settings: SdkSettings = SdkSettings(),
        eventLogger: AnalyticsConfig? = null,
        logger: LoggerConfig? = null,
    ) {
        tracker = FeedbackSdkBridge(application, appId, settings, eventLogger, logger)
    }

    @JvmStatic
    fun instance(): EventTracker? = tracker
}
