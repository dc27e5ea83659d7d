/*
 * Keeps one FeedbackComponent for the process, built on the first request from the application,
 * the app id, and adapters around the settings and the optional loggers.
 */
package feedback.ui

import android.app.Application
import feedback.logging.AnalyticsConfig
import feedback.logging.LoggerConfig
import feedback.api.SdkSettings
import dagger.internal.Preconditions

interface ComponentFactory {
    object ComponentHolder {
        lateinit var instance: FeedbackComponent

        fun getOrCreate(
            application: Application,
            appId: String,
            uxFbSettings: SdkSettings,
            eventLogger: AnalyticsConfig?,
            logger: LoggerConfig?,
        ): ComponentFactory {
            // Only the first call builds the component. Later calls return it unchanged and ignore
            // their arguments, even if they differ.
            if (!::instance.isInitialized) {
                val settingsSource: UxFbSettingsAdapter
                settingsSource = UxFbSettingsAdapter(uxFbSettings)

                val dataSource: NoOpEventLogger
                dataSource = NoOpEventLogger(eventLogger)

                val networkSource: NoOpLogger
                networkSource = NoOpLogger(logger)
                Preconditions.checkNotNull(application)
                Preconditions.checkNotNull(appId)
                Preconditions.checkNotNull(settingsSource)
                Preconditions.checkNotNull(dataSource)
                Preconditions.checkNotNull(networkSource)
                instance =
                    FeedbackComponent(
                        AppModule(),
                        application,
                        appId,
                        settingsSource,
                        dataSource,
                        networkSource,
                    )
            }
            // The FeedbackComponent is returned typed as ComponentFactory, so callers cast it
            // back, as FeedbackSdkBridge does.
            return instance
        }

        /**
         * Throws UninitializedPropertyAccessException if getOrCreate has not run yet.
         */
        fun get(): FeedbackComponent {
            return instance
        }
    }
}
