/*
 * Dagger factory that, on each get, fetches an ActivityTracker from the provider and returns its
 * listener, throwing if that listener is null.
 */
package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class CampaignManagerProvider(private val module: NoOpModule,
    private val context: Provider<ActivityTracker>) : Factory<Listener> {
  override fun get(): Listener {
    val helper: ActivityTracker = context.get()
    return Preconditions.checkNotNullFromProvides(helper.listener) as Listener
  }
}
