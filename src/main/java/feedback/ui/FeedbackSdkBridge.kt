/*
 * Exposes the SDK as an EventTracker. Construction fetches or creates the shared component and
 * injects the fields, and each tracked event goes to FeedbackSdk with its attributes wrapped in
 * MapSourceAdapter.
 */
package feedback.ui

import android.app.Application
import feedback.data.MapSource
import feedback.logging.AnalyticsConfig
import feedback.api.EventTracker
import feedback.logging.LoggerConfig
import feedback.api.SdkSettings
import javax.inject.Inject
import xyz.dramenia.network.FeedbackSdk

class FeedbackSdkBridge(
    application: Application,
    appId: String,
    settings: SdkSettings,
    eventLogger: AnalyticsConfig?,
    logger: LoggerConfig?,
) : EventTracker {

    @Inject lateinit var settingsSource: UxFbSettingsAdapter
    @Inject lateinit var dataSource: NoOpEventLogger
    @Inject lateinit var networkSource: NoOpLogger
    @Inject lateinit var uiSource: ThemeWrapper
    @Inject lateinit var feedbackSDK: FeedbackSdk

    /**
     * Injection runs here, before any method can be called, because the lateinit fields throw if
     * read before inject. When a component already exists, the constructor arguments are not used.
     */
    init {
        val component =
            ComponentFactory.ComponentHolder.getOrCreate(
                application,
                appId,
                settings,
                eventLogger,
                logger,
            ) as FeedbackComponent

        component.inject(this)
    }

    override fun trackEvent(eventName: String, attributes: MapSource) {
        feedbackSDK.sendEvent(eventName, MapSourceAdapter(attributes))
    }
}
