/*
 * Describes the request body that posts a campaign's page answers. A secondary constructor copies
 * the campaign id, timestamp, pages and properties from a CampaignPagesResult, and fills in the
 * uid and device info itself.
 */
package feedback.shared.sdk.api.network.entities

import feedback.ui.AppComponent
import feedback.ui.UriParamsAppender
import java.security.NoSuchAlgorithmException
import org.joda.time.DateTime
import xyz.dramenia.network.SdkHolder

data class PostCampaignAnswersRequest(
    var uid: String,
    var campaignId: Int,
    var createdAtClient: DateTime,
    var pages: Array<PageResult>,
    val info: DeviceInfo,
    var properties: Any? = null
) {

    /**
     * The uid is built from the context of SdkHolder's app component. buildUid may throw
     * NoSuchAlgorithmException, which is declared here for Java callers.
     */
    @Throws(NoSuchAlgorithmException::class)
    constructor(pagesResult: CampaignPagesResult) : this(
        uid = UriParamsAppender.buildUid(SdkHolder.SdkAccessor.appComponent().context),
        campaignId = pagesResult.campaignId,
        createdAtClient = pagesResult.createdAtClient,
        pages = pagesResult.pages,
        info = DeviceInfo.build(),
        properties = pagesResult.properties
    )

    /**
     * Folds each property in with factor 31, hashes pages by content, and counts a null properties
     * value as 0.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = ((((31 * result + campaignId.hashCode()) * 31 + createdAtClient.hashCode()) * 31 +
                pages.contentHashCode()) * 31 +
                info.hashCode()) * 31 + (properties?.hashCode() ?: 0)
        return result
    }
}
