/*
 * Single constant; Gson maps the JSON string "button" to BUTTON and back.
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class ButtonType {
    @SerializedName("button")
    BUTTON
}
