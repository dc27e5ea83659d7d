/*
 * Carries the bonus card data that getBonuses returns, and maps the card's numeric status id to a
 * BonusCardStatus.
 */
package ru.bravilor.data.profiledata.profile.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Date

import ru.bravilor.presentation.profile.model.BonusCardStatus

/**
 * The capitalised keys such as "CurStatusId" must match the JSON exactly. The recommendations
 * field has no SerializedName, so it reads the key "recommendations".
 */
data class BonusCard(
    @Expose
    @SerializedName("card")
    val card: String? = null,

    @Expose
    @SerializedName("CurStatusId")
    val curStatusId: Int? = null,

    @Expose
    @SerializedName("CurStatusDate")
    val curStatusDate: Date? = null,

    @Expose
    @SerializedName("CurStatusDescription")
    val curStatusDescription: String? = null,

    @Expose
    @SerializedName("CurStatusPercent")
    val curStatusPercent: Double? = null,

    @Expose
    @SerializedName("CurRecommendationCount")
    val curRecommendationCount: Int? = null,

    @Expose
    @SerializedName("CurApartmentsCount")
    val curApartmentsCount: Int? = null,

    @Expose
    val recommendations: ArrayList<BonusCardRecommendation>? = null,

    @Expose
    @SerializedName("ExpiresAt")
    val expiresAt: Date? = null
) {

    /**
     * Maps 1 to PRESTIGE, 2 to PREMIUM and 3 to BASE. Any other id returns null, including a null
     * id when "CurStatusId" is absent; for example, curStatusId = 4 gives null.
     */
    fun getType(): BonusCardStatus? = when(this.curStatusId) {
        1 -> {
            BonusCardStatus.PRESTIGE
        }
        2 -> {
            BonusCardStatus.PREMIUM
        }
        3 -> {
            BonusCardStatus.BASE
        }
        else -> {
            null
        }
    }
}
