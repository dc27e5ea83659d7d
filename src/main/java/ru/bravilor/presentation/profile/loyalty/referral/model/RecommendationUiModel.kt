/*
 * Display-ready form of one referral invite. Raw values are already turned into strings, and the
 * status is kept next to the color resolved from it. The date text and documents may be null when
 * the invite has none.
 */
package ru.bravilor.presentation.profile.loyalty.referral.model

import androidx.annotation.ColorInt

import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralInvite

data class RecommendationUiModel(
    val id: Int,
    val name: String,
    val phone: String,
    val status: ReferralInvite.RecommendationStatus,
    val statusText: String,
    @ColorInt val statusColor: Int,
    val dateText: String?,
    val description: String,
    val amount: String?,
    val documents: List<RecommendationDocument>?
) {
    data class RecommendationDocument(
        val name: String,
        val url: String?
    )
}
