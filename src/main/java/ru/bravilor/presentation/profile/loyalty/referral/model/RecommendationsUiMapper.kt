/*
 * Contract for turning a possibly null list of referral invites into display models.
 */
package ru.bravilor.presentation.profile.loyalty.referral.model

import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralInvite

interface RecommendationsUiMapper {
    fun map(response: List<ReferralInvite>?): List<RecommendationUiModel>
}
