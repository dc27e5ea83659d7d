/*
 * Passport upload body: an id plus the list of RefFile entries to submit.
 */
package ru.bravilor.data.cabinet.referral.model.remote.request

import com.google.gson.annotations.Expose

data class ReferralSendDocumentsRequest(
	@Expose
	val id: Int,
	@Expose
	val files: List<RefFile>
)
