/*
 * Holds the parsed campaign list and an optional, nullable display interval.
 */
package feedback.shared.sdk.api.network.entities

data class GetCampaignsResponse(
    val campaigns: List<Campaign>,
    val showCampaignsInterval: Int?
)
