/*
 * enqueue stores each request in the cache, and sendNext keeps at most one client call running. A
 * success removes the cache head and chains to the next entry. A failure only clears the busy flag
 * and leaves the head in place.
 */
package feedback.ui

import feedback.shared.sdk.api.network.entities.CampaignPagesResult
import feedback.shared.sdk.api.network.entities.QueueData
import feedback.shared.sdk.api.network.entities.RequestType
import feedback.shared.sdk.api.network.entities.ScreenshotResult
import io.reactivex.Single
import xyz.dramenia.network.CampaignClient

/**
 * Keeps the SDK's requests in the request cache and sends them to the survey service one at a time,
 * oldest first; a request that fails stays in the cache and is sent again with the next one.
 */
class CampaignRequestQueue(
    private val client: CampaignClient,
    private val cache: FeedbackCache,
    private val logger: DebugLogger,
) {
    /**
     * True while a client call is in flight. The head entry stays in the cache until that call
     * succeeds.
     */
    private var sending = false

    fun enqueue(type: RequestType, data: Any?) {
        cache.enqueue(QueueData.from(type, data))
        sendNext()
    }

    private fun sendNext() {
        if (sending) return
        val next = cache.peekFirst() ?: return
        val request: Single<*> = when (next.requestType) {
            RequestType.POST_VISITS -> client.postVisits(next.to<Int>())
            RequestType.POST_ANSWERS -> client.postAnswers(next.to<CampaignPagesResult>())
            RequestType.POST_SCREENSHOT -> client.postScreenshot(next.to<ScreenshotResult>())
            // Campaign fetches are never sent from here. The entry is dropped and the next one is
            // tried at once, recursing once per such entry.
            RequestType.GET_CAMPAIGNS -> {
                cache.removeOldest()
                sendNext()
                return
            }
        }
        sending = true
        request.subscribe({
            sending = false
            cache.removeOldest()
            sendNext()
        }, { error ->
            sending = false
            // Nothing retries on its own. The next enqueue peeks the same head and sends it again
            // before anything queued after it.
            android.util.Log.w(logger.tag, "Request ${next.requestType} failed", error)
        })
    }
}
