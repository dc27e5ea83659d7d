/*
 * Field holder that injectQueueTarget fills; FeedbackSdk extends it, so every field is injected
 * before use.
 */
package xyz.dramenia.network

import feedback.shared.sdk.api.network.entities.Campaign
import feedback.ui.ActivityTracker
import feedback.ui.DebugLogger
import feedback.ui.ExternalListenerProvider
import feedback.ui.PropertiesHelper
import feedback.ui.SessionFactory2
import io.reactivex.disposables.Disposable

/** What the SDK needs to start campaigns from events, filled by the component. */
open class QueueTarget {
    lateinit var logger: DebugLogger
    lateinit var externalListener: ExternalListenerProvider
    lateinit var propertiesHelper: PropertiesHelper
    /**
     * Maps an event name to the campaign it starts.
     */
    lateinit var campaigns: MutableMap<String, Campaign>
    lateinit var applicationSdk: ActivityTracker
    lateinit var actions: MutableMap<String, Disposable>
    lateinit var argsFactory: SessionFactory2
}
