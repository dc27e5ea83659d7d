/*
 * Declares the suspend calls for credit: loading autocomplete data for the application form,
 * loading a credit potential rating, and submitting an application whose result is only a Boolean
 * inside ApiResponse.
 */
package ru.bravilor.domain.credit

import java.math.BigDecimal

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.credit.model.remote.response.CreditApplyAutocompleteResponse
import ru.bravilor.data.credit.model.remote.response.CreditPotentialResponse

interface CreditRepository {

    suspend fun getCreditAutocomplete(): ApiResponse<CreditApplyAutocompleteResponse>

    suspend fun getCreditRating(): ApiResponse<CreditPotentialResponse>

    /**
     * Personal, passport and address data go as separate positional strings, so swapping two of
     * them still compiles and goes unnoticed.
     */
    suspend fun applyCredit(
        firstName: String,
        lastName: String,
        middleName: String,
        birthDate: String,
        birthPlace: String,
        inn: String,
        snils: String,
        confirmedIncome: BigDecimal,
        passportSerial: String,
        passportNumber: String,
        passportUnitCode: String,
        passportUnitName: String,
        passportObtainedAt: String,
        regAddress: String,
        livingAddress: String,
        sex: Int
    ): ApiResponse<Boolean>
}
