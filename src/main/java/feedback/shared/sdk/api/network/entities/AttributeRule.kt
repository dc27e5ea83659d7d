/*
 * Five rule constants. Gson maps each @SerializedName string to its constant in both directions,
 * for example "numberRange" to NUMBER_RANGE.
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class AttributeRule {
    @SerializedName("list")
    LIST,

    @SerializedName("numberRange")
    NUMBER_RANGE,

    @SerializedName("dateRange")
    DATE_RANGE,

    @SerializedName("equal")
    EQUAL,

    @SerializedName("contain")
    CONTAIN
}
