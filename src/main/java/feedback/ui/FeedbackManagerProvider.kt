/*
 * Dagger factory: every get call builds a new FeedbackPreferences from the values the application
 * and config providers return, and Preconditions rejects a null result.
 */
package feedback.ui

import javax.inject.Provider
import android.app.Application
import dagger.internal.Factory
import dagger.internal.Preconditions

class FeedbackManagerProvider constructor(val module: NoOpModule, val applicationProvider: Provider<Application>, val settingsProvider: Provider<FeedbackConfig>) : Factory<FeedbackPreferences> {
  override fun get(): FeedbackPreferences {
    return Preconditions.checkNotNullFromProvides(
      FeedbackPreferences(
        applicationProvider.get(),
        settingsProvider.get()
      )
    )
  }
}
