/*
 * Privacy settings with declaration text, an on/off flag, a warning, a page list and a display
 * type.
 */
package feedback.shared.sdk.api.network.entities

data class Privacy (
    val declaration: String,
    val enabled: Boolean,
    val warningMessage: String,
    val privacyPages: Array<String>,
    val type: PrivacyType
)
