/*
 * Body carrying only an id, used to fetch a contract or agreement.
 */
package ru.bravilor.data.cabinet.referral.model.remote.request

import com.google.gson.annotations.Expose

data class ReferralDocumentRequest(
	@Expose
	val id: Int
)
