/*
 * Models one referral invite from the server: the invited person, a status with its display
 * colour, status text, description, date, amount and attached documents. Gson reads status from
 * either the state or the status key, and statusText from state_description or status_description,
 * so both response shapes parse into the same object. When writing JSON, Gson uses the primary
 * names.
 */
package ru.bravilor.data.cabinet.referral.model.remote.response

import androidx.annotation.ColorRes
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.bravilor.R

data class ReferralInvite(
    @Expose
    val id: Int? = null,
    @Expose
    val name: String? = null,
    @Expose
    val phone: String? = null,
    @Expose
    @SerializedName(
        value = "state",
        alternate = ["status"]
    )
    val status: RecommendationStatus? = null,
    @Expose
    @SerializedName(
        value = "state_description",
        alternate = ["status_description"]
    )
    val statusText: String? = null,
    @Expose
    val description: String? = null,
    @Expose
    val date: String? = null,
    @Expose
    val amount: Int? = null,
    @Expose
    val docs: List<InviteDocument>? = null
) {

    /**
     * Gson matches each constant by its SerializedName string, so the code "3" becomes
     * RECOMMENDATION_REJECTED, and a code with no matching constant leaves status null. The color
     * field holds a colour resource id, which several statuses share.
     */
    enum class RecommendationStatus(@ColorRes val color: Int) {
        @Expose
        @SerializedName(value = "1")
        PRELOAD_DOCUMENTS(color = R.color.primaryIndigo),
        @Expose
        @SerializedName(value = "2")
        RECOMMENDATION_SENT(color = R.color.textGreen),
        @Expose
        @SerializedName(value = "3")
        RECOMMENDATION_REJECTED(color = R.color.textRed),
        @Expose
        @SerializedName(value = "4")
        UPLOAD_DOCUMENTS(color = R.color.textRed),
        @Expose
        @SerializedName(value = "5")
        DOCUMENTS_IN_REVIEW(color = R.color.primaryIndigo),
        @Expose
        @SerializedName(value = "6")
        DOCUMENTS_ERROR(color = R.color.textRed),
        @Expose
        @SerializedName(value = "7")
        NEED_SIGNUP_DOCUMENTS(color = R.color.primaryIndigo),
        @Expose
        @SerializedName(value = "8")
        DOCUMENTS_PROCESSING(color = R.color.primaryIndigo),
        @Expose
        @SerializedName(value = "9")
        AWAIT_REWARD(color = R.color.primaryIndigo),
        @Expose
        @SerializedName(value = "10")
        REWARD_WAS_RECEIVED(color = R.color.textGreen)
    }

    data class InviteDocument(
        @Expose
        val title: String?,
        @Expose
        val href: String?
    )
}
