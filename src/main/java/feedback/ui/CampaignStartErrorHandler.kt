/*
 * Logs an invalid-attributes event with the current campaign id and disposes the campaign's start
 * subscriptions; a non-Throwable error fails the cast.
 */
package feedback.ui

import io.reactivex.functions.Consumer

import xyz.dramenia.network.EventType

class CampaignStartErrorHandler<T>(val campaign: CampaignData) : Consumer<T> {
    override fun accept(error: T) {
        error as Throwable
        campaign.logEvents.logEventWithParams(EventType.CAMPAIGN_START_ATTRIBUTES_NOT_VALID, campaign.currentCampaign.campaignId)
        AppUtils.disposeAll(campaign.startCampaignDisposables)
    }
}
