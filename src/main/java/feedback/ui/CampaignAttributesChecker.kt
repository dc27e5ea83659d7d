package feedback.ui

import C8.a_2
import a8.c_2
import feedback.shared.sdk.api.network.entities.CheckAttributesResponse
import xyz.dramenia.network.EventType

/**
 * Turns an attribute-check response into either the success callback or a logged start-failure
 * event for the campaign.
 */
class CampaignAttributesChecker<T>(
    private val campaign: CampaignData,
    private val onSuccess: a_2<Unit>,
) : c_2<T> {

    override fun c(response: T) {
        response as CheckAttributesResponse
        // Pending subscriptions are disposed before branching, so it happens whether or not the
        // check passed.
        AppUtils.disposeAll(campaign.disposables)
        val checkAttributes = response.checkAttributes
        when {
            checkAttributes -> onSuccess()
            !checkAttributes ->
                if (response.attributes.isEmpty()) {
                    campaign.logger.logEventWithParams(EventType.CAMPAIGN_START_ATTRIBUTES_NOT_VALID, campaign.campaignName)
                } else {
                    campaign.logger.logEventWithParams(
                        EventType.CAMPAIGN_START_BAD_ATTRIBUTES_INFO,
                        campaign.campaignName,
                        response.attributes.toString()
                    )
                }
        }
    }
}
