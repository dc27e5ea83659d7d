/*
 * One file entry, a url plus an integer type, for a passport-data upload.
 */
package ru.bravilor.data.cabinet.referral.model.remote.request

import com.google.gson.annotations.Expose

data class RefFile(
	@Expose
	val url: String,
	@Expose
	val type: Int
)
