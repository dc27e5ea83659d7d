/*
 * Signature body shared by contract and agreement signing; docId defaults to null, and nullSafe =
 * false hands null handling to ExcludeNullablesTypeAdapterFactory instead of Gson's wrapper.
 */
package ru.bravilor.data.cabinet.referral.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.bravilor.presentation.utils.ExcludeNullablesTypeAdapterFactory

@JsonAdapter(value = ExcludeNullablesTypeAdapterFactory::class, nullSafe = false)
data class ReferralDocumentSendSignRequest(
	@Expose
	val id: Int,
	@Expose
	@SerializedName("doc_id")
	val docId: Int? = null,
	@Expose
	@SerializedName("signature")
	val sign: String
)
