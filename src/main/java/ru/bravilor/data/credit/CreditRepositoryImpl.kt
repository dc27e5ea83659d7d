/*
 * Implements the domain credit repository over the Retrofit credit API. A credit application
 * arrives as separate arguments, which are packed field by field into one request object and sent
 * in a single call. The autocomplete and rating lookups take no arguments and are passed straight
 * through.
 */
package ru.bravilor.data.credit

import java.math.BigDecimal
import ru.bravilor.data.credit.model.remote.CreditApi
import ru.bravilor.data.credit.model.remote.request.CreditApplyAutocompleteRequest
import ru.bravilor.domain.credit.CreditRepository

class CreditRepositoryImpl(
    private val api: CreditApi
) : CreditRepository {

    /**
     * The request is built with named arguments, so same-typed strings such as passportSerial and
     * passportNumber cannot be swapped by a parameter order change. A new request field must be
     * added here and to the overridden interface signature.
     */
    override suspend fun applyCredit(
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
    ) = api.applyCredit(
        CreditApplyAutocompleteRequest(
            firstName = firstName,
            lastName = lastName,
            middleName = middleName,
            birthDate = birthDate,
            birthPlace = birthPlace,
            inn = inn,
            snils = snils,
            confirmedIncome = confirmedIncome,
            passportSerial = passportSerial,
            passportNumber = passportNumber,
            passportUnitCode = passportUnitCode,
            passportUnitName = passportUnitName,
            passportObtainedAt = passportObtainedAt,
            regAddress = regAddress,
            livingAddress = livingAddress,
            sex = sex
        )
    )

    override suspend fun getCreditAutocomplete() =
        api.getCreditAutocomplete()

    override suspend fun getCreditRating() =
        api.getCreditRating()
}
