/*
 * Holds one negative and one positive message string as a pair.
 */
package feedback.shared.sdk.api.network.entities

data class Messages(
    val negative: String,
    val positive: String
)
