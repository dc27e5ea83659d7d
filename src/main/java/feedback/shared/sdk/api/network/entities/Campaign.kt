package feedback.shared.sdk.api.network.entities

/**
 * One survey campaign as the service sends it: when it starts (targeting), how it shows (type)
 * and its pages.
 */
data class Campaign(
    val campaignId: Int,
    val type: CampaignType,
    val targeting: Array<Targeting>,
    val pages: Array<Page>,
    val transforms: Array<Transform>?,
    val autoclose: Int,
    val privacy: Privacy?,
    val copyright: Copyright,
    val progress: Progress?
)
