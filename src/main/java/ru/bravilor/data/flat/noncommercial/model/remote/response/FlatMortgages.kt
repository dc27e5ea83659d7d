/*
 * Gson model of the getMortgageTerms reply: down payment, monthly payment, period and a list of
 * MortgageTerm entries, each null when its key is absent.
 */
package ru.bravilor.data.flat.noncommercial.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FlatMortgages(
    // первоначальный взнос
    @Expose
    @SerializedName("down_payment")
    val downPayment: Int? = null,

    // ежемесячный платеж
    @Expose
    @SerializedName("monthly_payment")
    val monthlyPayment: Int? = null,

    // срок ипотеки
    @Expose
    val period: Int? = null,

    // условия ипотеки
    @Expose
    val terms: List<MortgageTerm>? = null,
)
