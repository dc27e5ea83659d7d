/*
 * Describes one referral document parsed from the JSON keys doc_title, doc_id, doc_type and href,
 * all nullable; Parcelize generates the Parcelable code so it can be passed in a Bundle or Intent.
 */
package ru.bravilor.data.cabinet.referral.model.remote.response

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReferralDocumentResponse(
    @Expose
    @SerializedName(value = "doc_title")
    val title: String? = null,
    @Expose
    @SerializedName(value = "doc_id")
    val id: Int? = null,
    @Expose
    @SerializedName(value = "doc_type")
    val type: Int? = null,
    @Expose
    @SerializedName(value = "href")
    val link: String? = null
) : Parcelable
