/*
 * Holds one mortgage offer read from JSON by Gson. It covers the bank, its logo, the program, the
 * rate, the term and the payment figures, plus an availability flag. The key min_rate fills rate.
 * Every field is nullable and null by default, so a missing key leaves null and callers must
 * handle it.
 */
package ru.bravilor.data.flat.noncommercial.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MortgageTerm(
    @Expose
    val id: Int? = null,
    @Expose
    @SerializedName("bank_id")
    val bankId: Int? = null,
    @Expose
    @SerializedName("bank_name")
    val bankName: String? = null,
    @Expose
    @SerializedName("bank_logo")
    val bankLogoUrl: String? = null,
    @Expose
    @SerializedName("program_name")
    val programName: String? = null,
    @Expose
    val description: String? = null,
    /**
     * Процентная ставка
     */
    @Expose
    @SerializedName("min_rate")
    val rate: Double? = null,
    /**
     * Срок кредита
     */
    @Expose
    @SerializedName("period")
    val period: Int? = null,
    @Expose
    @SerializedName("mortgage_pay")
    val mortgagePay: Int? = null,
    /**
     * Ежемесячный платеж
     */
    @Expose
    @SerializedName("monthly_payment")
    val monthlyPayment: Int? = null,
    @Expose
    @SerializedName("available")
    val available: Boolean? = null
)
