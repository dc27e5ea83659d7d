/*
 * Targeting value that holds both a single string and a string array.
 */
package feedback.shared.sdk.api.network.entities

data class TargetingValue(
        val string: String,
        val stringArray: Array<String>
)
