/*
 * Body carrying only an id, used when requesting a confirmation code.
 */
package ru.bravilor.data.cabinet.referral.model.remote.request

import com.google.gson.annotations.Expose

data class ReferralDocumentCodeRequest(
	@Expose
	val id: Int
)
