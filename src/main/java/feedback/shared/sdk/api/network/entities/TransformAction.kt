package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/**
 * Each constant carries its own SerializedName string; keep them distinct per constant.
 */
enum class TransformAction {
    @SerializedName("show")
    SHOW,
    @SerializedName("transition")
    TRANSITION
}
