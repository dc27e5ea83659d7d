/*
 * Wraps the Answer returned in the data field of a campaign answers post response.
 */
package feedback.shared.sdk.api.network.entities

data class PostCampaignAnswersResponse(
    val data: Answer
)
