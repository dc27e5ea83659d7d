/*
 * The kinds of queued request, each serialized under its own name.
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/**
 * QueueData stores these by ordinal, so their order must stay fixed.
 */
enum class RequestType {
    @SerializedName("GET_CAMPAIGNS")
    GET_CAMPAIGNS,
    @SerializedName("POST_VISITS")
    POST_VISITS,
    @SerializedName("POST_ANSWERS")
    POST_ANSWERS,
    @SerializedName("POST_SCREENSHOT")
    POST_SCREENSHOT
}
