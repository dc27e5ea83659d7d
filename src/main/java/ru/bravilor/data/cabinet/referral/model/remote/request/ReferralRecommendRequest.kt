/*
 * Recommendation body; both fields default to null, though the repository always fills them.
 */
package ru.bravilor.data.cabinet.referral.model.remote.request

import com.google.gson.annotations.Expose

data class ReferralRecommendRequest(
	@Expose
	val name: String? = null,
	@Expose
	val phone: String? = null
)
