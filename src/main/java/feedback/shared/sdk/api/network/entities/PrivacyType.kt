/*
 * Privacy display modes, which Gson maps from their JSON names.
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class PrivacyType {
    @SerializedName("checkboxEnabled")
    CHECKBOX_ENABLED,
    @SerializedName("checkboxDisabled")
    CHECKBOX_DISABLED,
    @SerializedName("text")
    TEXT,
}
