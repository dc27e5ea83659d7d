/*
 * Maps the wire strings single and multi to the two mode constants.
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class ModeType {
    @SerializedName("single")
    SINGLE,

    @SerializedName("multi")
    MULTI
}
