/*
 * Gson maps "popup" and "bottomSheet" to these two constants and back.
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class CampaignType {
    @SerializedName("popup")
    POPUP,

    @SerializedName("bottomSheet")
    BOTTOM_SHEET
}
