/*
 * Handles an error from starting a campaign: it logs the throwable's message, or an empty string
 * when there is none, and disposes the owner's start-campaign subscriptions.
 */
package feedback.ui

import io.reactivex.functions.Consumer
import xyz.dramenia.network.EventType

internal class FieldErrorCallback<T>(
    private val owner: CampaignData
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        val errMsg = t.message ?: ""
        owner.logEvents.logEventWithParams(EventType.CAMPAIGN_ERR_START, errMsg)
        AppUtils.disposeAll(owner.startCampaignDisposables)
    }
}
