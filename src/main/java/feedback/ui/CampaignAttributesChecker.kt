/*
 * Handles a CheckAttributesResponse when a campaign starts. It disposes the campaign's start
 * subscriptions, then either runs the success callback or logs why the attributes were rejected.
 */
package feedback.ui

import io.reactivex.functions.Consumer
import feedback.shared.sdk.api.network.entities.CheckAttributesResponse
import xyz.dramenia.network.EventType

class CampaignAttributesChecker<T>(
    private val campaign: CampaignData,
    private val onSuccess: () -> Unit,
) : Consumer<T> {

    override fun accept(response: T) {
        response as CheckAttributesResponse
        // Disposal comes before either branch, so the start subscriptions end whether the check
        // passed or failed.
        AppUtils.disposeAll(campaign.startCampaignDisposables)
        val checkAttributes = response.checkAttributes
        when {
            checkAttributes -> onSuccess()
            // An empty attribute list logs the not-valid event with only the event name; a
            // non-empty one logs the bad-attributes event with the list's toString added.
            !checkAttributes ->
                if (response.attributes.isEmpty()) {
                    campaign.logEvents.logEventWithParams(EventType.CAMPAIGN_START_ATTRIBUTES_NOT_VALID, campaign.eventName)
                } else {
                    campaign.logEvents.logEventWithParams(
                        EventType.CAMPAIGN_START_BAD_ATTRIBUTES_INFO,
                        campaign.eventName,
                        response.attributes.toString()
                    )
                }
        }
    }
}
