/*
 * Network entity for a targeting rule, joining a trigger mode and type with a value; seconds and
 * attributes may be null.
 */
package feedback.shared.sdk.api.network.entities

data class Targeting(
        val mode: TriggerMode,
        val type: TargetingType,
        val value: TargetingValue,
        val counts: Int,
        val enabled: Boolean,
        val isMultiVisited: Boolean,
        val seconds: Int?,
        val attributes: Array<TargetingAttribute>?
)
