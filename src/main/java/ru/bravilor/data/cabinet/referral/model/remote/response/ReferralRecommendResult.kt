/*
 * Holds the server's reply to a referral recommendation; every field is nullable with a null
 * default, so any missing JSON key stays null.
 */
package ru.bravilor.data.cabinet.referral.model.remote.response

import com.google.gson.annotations.Expose

data class ReferralRecommendResult(
    @Expose
    val status: Boolean? = null,
    @Expose
    val id: Int? = null,
    @Expose
    val message: String? = null,
    @Expose
    val agreement: Boolean? = null,
    @Expose
    val href: String? = null
)
