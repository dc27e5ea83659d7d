/*
 * Carries the status string returned after a screenshot is posted.
 */
package feedback.shared.sdk.api.network.entities

data class PostScreenshotResponse(
    val status: String
)
