/*
 * Has only one trigger mode, PAGE, which Gson reads from the JSON string "page".
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class TriggerMode {
    @SerializedName("page")
    PAGE
}
