/*
 * A Dagger factory that builds a FeedbackSdk from its injected providers. It does so only inside
 * the process that the settings name. The current process name must equal the application package
 * name followed by the settings' process name. Otherwise get throws IllegalAccessException before
 * the FeedbackSdk is constructed.
 */
package feedback.ui

import android.app.Application
import android.text.TextUtils
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import xyz.dramenia.network.FeedbackSdk

internal class FeedbackSdkFactory(
    val module: AppModule,
    private val applicationProvider: Provider<Application>,
    private val appIdProvider: Provider<String>,
    private val themeProvider: Provider<ThemeWrapper>,
    private val settingsProvider: Provider<UxFbSettingsAdapter>,
    private val eventsProvider: Provider<NoOpEventLogger>,
    private val logProvider: Factory<NoOpLogger>
) : Factory<FeedbackSdk> {

    override fun get(): FeedbackSdk {
        val appPackage = applicationProvider.get()
        val appId = appIdProvider.get()
        val theme = themeProvider.get()
        val settings = settingsProvider.get()
        val logger = eventsProvider.get()
        val processName = logProvider.get()
        val result = settings.uxFbSettings.getProcessName()
        // With package app.pkg and a settings value of :feedback, only process app.pkg:feedback
        // passes, because the two are joined with no separator.
        val match = TextUtils.equals(appPackage.packageName + result, AppUtils.getProcessName(appPackage))
        if (!match) throw IllegalAccessException("Launched in the wrong process: ${AppUtils.getProcessName(appPackage)}")

        return Preconditions.checkNotNullFromProvides(FeedbackSdk(
            appPackage,
            appId,
            settings,
            theme,
            logger,
            processName
        ))
    }

}
