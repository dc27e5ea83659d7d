/*
 * Body for a visits post that pairs a uid built from the app context with a campaign id.
 */
package feedback.shared.sdk.api.network.entities

import feedback.ui.AppComponent
import feedback.ui.UriParamsAppender
import xyz.dramenia.network.SdkHolder

import java.security.NoSuchAlgorithmException

data class PostVisitsRequest(
    var uid: String,
    var campaignId: Int
) {
    /**
     * This constructor reads the context through SdkHolder, so the app component must exist before
     * it runs; building the uid may throw NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    constructor(campaignId: Int) : this(UriParamsAppender.buildUid((SdkHolder.SdkAccessor.appComponent() as AppComponent).context), campaignId) {
    }
}
