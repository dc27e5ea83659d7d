/*
 * Gson body for getMortgageTerms. Every field is nullable and goes under a snake_case JSON name.
 */
package ru.bravilor.data.flat.noncommercial.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MortgageFlatRequest(
    // id квартиры
    @Expose
    @SerializedName("flat_id")
    val flatId: Int?,

    // первоначальный взнос
    @Expose
    @SerializedName("down_payment")
    val downPayment: Int?,

    // срок ипотеки
    @Expose
    @SerializedName("period")
    val period: Int?
)
