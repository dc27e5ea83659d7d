/*
 * Turns campaign lifecycle callbacks into debug log entries, external analytics reports and queued
 * network requests. onCampaignResult collects per-field answers into fieldResults. onPagesLoaded
 * reports and then clears those answers, queues the screenshots and answers, and signals
 * completion. onCampaignDismissed records a visit and may drop the campaign from the shared map.
 */
package feedback.ui

import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.CampaignPagesResult
import feedback.shared.sdk.api.network.entities.RequestType
import javax.inject.Inject
import xyz.dramenia.network.EventType

internal class CampaignEventHandler : CampaignCallback {
  @Inject
  lateinit var logEvents: DebugLogger

  @Inject
  lateinit var networkManager: CampaignRequestQueue

  @Inject
  lateinit var campaigns: MutableMap<String, Campaign>

  @Inject
  lateinit var externalListenerHelper: ExternalListenerProvider

  @Inject
  lateinit var campaignFinishListener: Listener

  @Inject
  lateinit var uxFbOnPropertiesHelper: PropertiesHelper

  @Inject
  lateinit var sdkSettings: FeedbackConfig

  /**
   * Answers are keyed by field id, so a repeated id overwrites the earlier answer; insertion order
   * is kept when the map is logged or passed on.
   */
  private val fieldResults = LinkedHashMap<String, Array<String>>()

  override fun onPagesLoaded(pagesResult: CampaignPagesResult, campaign: Campaign, isFinished: Boolean) {
    // Properties are attached before the answers request is queued at the end of this method, so
    // the posted result carries them.
    pagesResult.properties = uxFbOnPropertiesHelper.properties
    pagesResult.screenshots.forEach { screenshot ->
      networkManager.enqueue(RequestType.POST_SCREENSHOT, screenshot)
    }

    if (isFinished) {
      // Exceptions from the external analytics logger are caught and dropped, so the debug log,
      // the queued requests and the completion callback still run.
      try {
        externalListenerHelper.analyticsLogger()
            ?.logError(
                campaign.campaignId,
                campaign.targeting[0].value.string
            )
      } catch (e: Exception) {
      }
      logEvents.logEventWithParams(
          EventType.CAMPAIGN_FINISH,
          "(id = ${pagesResult.campaignId})"
      )
    } else {
      // When isFinished is false, this reports the answered page count against the total, for
      // example 2 of 5.
      try {
        externalListenerHelper.analyticsLogger()
            ?.logProgress(
                campaign.campaignId,
                campaign.targeting[0].value.string,
                pagesResult.pages.size,
                campaign.pages.size
            )
      } catch (e: Exception) {
      }
      logEvents.logEventWithParams(
          EventType.CAMPAIGN_TERMINATED,
          "(id = ${pagesResult.campaignId})",
          pagesResult.pages.size.toString(),
          campaign.pages.size.toString()
      )
    }

    if (fieldResults.isNotEmpty()) {
      // Each answer array is joined for the log, so ["a", "b"] becomes "a,b".
      val logFieldsMap = fieldResults.mapValues { it.value.joinToString(",") }

      logEvents.logEventWithParams(
          EventType.EVENT_FIELDS, campaign.campaignId.toString(), logFieldsMap.toString()
      )

      try {
        externalListenerHelper.analyticsLogger()
            ?.logEventWithParams(
                campaign.campaignId,
                campaign.targeting[0].value.string,
                fieldResults
            )
      } catch (e: Exception) {
      }
      // Cleared after reporting, so these answers are not reported again with a later campaign.
      fieldResults.clear()
    }

    networkManager.enqueue(RequestType.POST_ANSWERS, pagesResult)
    campaignFinishListener.onComplete()
  }

  override fun onCampaignResult(campaign: Campaign, field: BaseFieldView) {
    // Answers are collected only when the config is cancelable; otherwise fieldResults stays empty
    // and no field event is logged.
    if (sdkSettings.isCancelable) {
      fieldResults[field.field.id] = field.fieldResult.results
    }
  }

  override fun onCampaignDismissed(campaign: Campaign) {
    logEvents.logEventWithParams(
        EventType.CAMPAIGN_STARTED,
        "${campaign.targeting[0].value.string} (id = ${campaign.campaignId})"
    )
    try {
      externalListenerHelper.analyticsLogger()
          ?.logEvent(
              campaign.campaignId,
              campaign.targeting[0].value.string
          )
    } catch (e: Exception) {
    }
    networkManager.enqueue(RequestType.POST_VISITS, campaign.campaignId)
    // The campaign is removed only when a first targeting entry exists and its isMultiVisited is
    // false; the map key is that entry's value string.
    if (campaign.targeting.firstOrNull()?.isMultiVisited == false) {
      campaigns.remove(campaign.targeting[0].value.string)
    }
  }
}
