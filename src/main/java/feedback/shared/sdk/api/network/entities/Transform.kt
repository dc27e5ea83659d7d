/*
 * Versioned transform whose scenarios share one TransformTo target.
 */
package feedback.shared.sdk.api.network.entities

data class Transform(
        val id: String,
        val version: Int,
        val to: TransformTo,
        val scenarios: Array<TransformScenario>
)
