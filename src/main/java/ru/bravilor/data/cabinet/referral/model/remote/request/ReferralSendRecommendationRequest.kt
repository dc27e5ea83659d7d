/*
 * Body naming, by id, the recommendation to send.
 */
package ru.bravilor.data.cabinet.referral.model.remote.request

import com.google.gson.annotations.Expose

data class ReferralSendRecommendationRequest(
	@Expose
	val id: Int
)
