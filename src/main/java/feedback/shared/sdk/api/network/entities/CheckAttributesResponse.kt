/*
 * Response listing which attributes passed a check, keyed by attribute name.
 */
package feedback.shared.sdk.api.network.entities

data class CheckAttributesResponse(
    val checkAttributes: Boolean,
    val attributes: Map<String, Boolean>
)
