/*
 * Gson body for returnDepositReq, carrying the deposit id and payout details.
 */
package ru.bravilor.data.deposit.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * card_number is required, while the three bank fields may be null; Gson drops null fields unless
 * serializeNulls is set.
 */
data class DepositReqRequest(
    @Expose @SerializedName("id")
    val id: Int,
    @Expose @SerializedName("card_number")
    val cardNumber: String,
    @Expose @SerializedName("bank_name")
    val bankName: String?,
    @Expose @SerializedName("bank_bik")
    val bankBik: String?,
    @Expose @SerializedName("bank_account")
    val account: String?
)
