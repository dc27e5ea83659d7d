/*
 * Attribute filter naming an attribute and its rule, with optional value or valueFrom/valueTo
 * bounds.
 */
package feedback.shared.sdk.api.network.entities

data class TargetingAttribute(
        val rule: AttributeRule,
        val value: String?,
        val valueFrom: String?,
        val valueTo: String?,
        val attributeName: String
)
