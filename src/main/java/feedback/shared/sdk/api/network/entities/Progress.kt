/*
 * Tells whether progress is enabled, read from the enabled JSON field.
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

data class Progress(
    @SerializedName("enabled")
    val enabled: Boolean
)
