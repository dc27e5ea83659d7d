/*
 * Request body pairing an id with bank, bik and account strings; no field may be null.
 */
package ru.bravilor.data.cabinet.referral.model.remote.request

import com.google.gson.annotations.Expose

data class ReturnRewardBodyRequest(
    @Expose
    val id: Int,
    @Expose
    val bank: String,
    @Expose
    val bik: String,
    @Expose
    val account: String
)
