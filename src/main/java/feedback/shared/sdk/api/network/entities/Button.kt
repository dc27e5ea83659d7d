/*
 * Data class of an id, a ButtonType and a string value; equality compares all three.
 */
package feedback.shared.sdk.api.network.entities

data class Button(
    val id: String,
    val type: ButtonType,
    val value: String
)
