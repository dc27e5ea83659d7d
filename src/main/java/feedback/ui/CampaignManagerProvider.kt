package feedback.ui

import M7.b_2
import M7.d_2

import n8.a_2

class CampaignManagerProvider(private val module: NoOpModule,
    private val context: a_2<ActivityTracker>) : b_2<Listener> {
  /**
   * Fetches the tracker on each call and returns its listener.
   */
  override fun get(): Listener {
    val helper: ActivityTracker = context.get()
    return d_2.c(helper.listener) as Listener
  }
}
