package ru.bravilor.data.flat.noncommercial.model.remote.response

import b6.a_2
import b6.c_2

/**
 * Every field is nullable with a null default, so a term with any key missing still builds;
 * callers must handle null rate, period and payments.
 */
data class MortgageTerm(
    @a_2
    val id: Int? = null,
    @a_2
    @c_2("bank_id")
    val bankId: Int? = null,
    @a_2
    @c_2("bank_name")
    val bankName: String? = null,
    @a_2
    @c_2("bank_logo")
    val bankLogoUrl: String? = null,
    @a_2
    @c_2("program_name")
    val programName: String? = null,
    @a_2
    val description: String? = null,
    /**
     * Процентная ставка
     */
    @a_2
    @c_2("min_rate")
    val rate: Double? = null,
    /**
     * Срок кредита
     */
    @a_2
    @c_2("period")
    val period: Int? = null,
    @a_2
    @c_2("mortgage_pay")
    val mortgagePay: Int? = null,
    /**
     * Ежемесячный платеж
     */
    @a_2
    @c_2("monthly_payment")
    val monthlyPayment: Int? = null,
    @a_2
    @c_2("available")
    val available: Boolean? = null
)
