/*
 * Rules used by TransformData; Gson maps the JSON strings "equal", "filled", "unfilled" and
 * "contain" onto these constants.
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class TransformRule {
    @SerializedName("equal")
    EQUAL,
    @SerializedName("filled")
    FILLED,
    @SerializedName("unfilled")
    UNFILLED,
    @SerializedName("contain")
    CONTAIN
}
