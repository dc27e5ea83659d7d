package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/**
 * Each constant has its own SerializedName string, which differs from its name.
 */
enum class TransformType {
    @SerializedName("toURL")
    URL,
    @SerializedName("toField")
    FIELD,
    @SerializedName("toButton")
    BUTTON,
    @SerializedName("toPage")
    PAGE,
    @SerializedName("toDeeplink")
    DEEPLINK
}
