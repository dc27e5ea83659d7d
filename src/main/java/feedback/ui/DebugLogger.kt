/*
 * Writes to Logcat only when config reports debug; a null config logs nothing.
 */
package feedback.ui

import android.util.Log
import xyz.dramenia.network.EventType

/**
 * Logs the SDK's campaign events under [tag] when the settings ask for debug output. The fields
 * are set by [CacheKeyFactory].
 */
class DebugLogger {
    @JvmField var config: FeedbackConfig? = null
    @JvmField var imageCache: ImageCache? = null
    @JvmField var tag: String = ""

    fun logEventWithParams(event: EventType, vararg params: Any?) {
        if (config?.isDebug() == true) {
            // joinToString puts ": " before the params even when there are none. For example, the
            // message "Shown" with params 3 and null gives "Shown: 3, null".
            Log.d(tag, event.message + params.joinToString(", ", ": "))
        }
    }
}
