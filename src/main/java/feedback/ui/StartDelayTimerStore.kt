/*
 * Builds a property delegate of DateTime values backed by FeedbackPreferences. Every read and
 * write looks the store up again through SdkHolder's component, so no preferences object is
 * cached. Reads turn a stored millisecond count into a DateTime, and writes go through
 * saveStartTimer.
 */
package feedback.ui

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.joda.time.DateTime
import xyz.dramenia.network.SdkHolder

/**
 * The time the last campaign started, kept in the SDK's settings so that the pause between
 * campaigns outlasts the process; never set reads as the epoch.
 */
internal fun createStartDelayTimerStore(): ReadWriteProperty<Any?, DateTime> =
    object : ReadWriteProperty<Any?, DateTime> {
        private val store: FeedbackPreferences
            get() = SdkHolder.SdkAccessor.sdkComponent.storageProvider.get()

        override fun getValue(thisRef: Any?, property: KProperty<*>): DateTime =
            DateTime(store.preferences.getLong("FEEDBACK_START_GLOBAL_TIMER", 0L))

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: DateTime) {
            store.saveStartTimer(value)
        }
    }
