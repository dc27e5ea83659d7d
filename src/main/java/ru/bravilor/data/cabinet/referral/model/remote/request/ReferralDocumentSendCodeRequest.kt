/*
 * Body pairing an id with a code string, for both code-submission endpoints.
 */
package ru.bravilor.data.cabinet.referral.model.remote.request

import com.google.gson.annotations.Expose

data class ReferralDocumentSendCodeRequest(
	@Expose
	val id: Int,
	@Expose
	val code: String
)
