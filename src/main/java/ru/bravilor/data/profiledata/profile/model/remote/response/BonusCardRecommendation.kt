/*
 * Describes one entry of a BonusCard's recommendations list. Gson maps "contract_id" and
 * "created_at" to camel-case fields and leaves any missing key null.
 */
package ru.bravilor.data.profiledata.profile.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Date

data class BonusCardRecommendation(
    @Expose
    val id: String? = null,

    @Expose
    @SerializedName("contract_id")
    val contractId: String? = null,

    @Expose
    val reason: String? = null,

    @Expose
    @SerializedName("created_at")
    val createdAt: Date? = null
)
