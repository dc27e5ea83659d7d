/*
 * Data class for one upload of answers. pages is a var so that append can grow it.
 */
package feedback.shared.sdk.api.network.entities

import org.joda.time.DateTime

/**
 * The answers of one finished campaign session, page by page, with the screenshots to upload.
 */
data class CampaignPagesResult(
    val campaignId: Int,
    val projectId: String,
    val createdAtClient: DateTime,
    var pages: Array<PageResult>,
    val screenshots: List<ScreenshotResult>,
    var properties: Any? = null
) {
    /**
     * Array plus copies the pages into a new array one element longer and reassigns the field. For
     * example, 2 pages become 3, with result last.
     */
    fun append(result: PageResult) {
        pages += result
    }
}
