/*
 * Message and status code returned from a visits post.
 */
package feedback.shared.sdk.api.network.entities

data class PostVisitsResponse(
    val message: String,
    val statusCode: Int
)
