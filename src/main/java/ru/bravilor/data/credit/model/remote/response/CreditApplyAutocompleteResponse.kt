/*
 * Carries applicant identity, passport, address, income and sex fields decoded from JSON by Gson.
 * Each property is bound to a snake_case key through SerializedName, and a key that is absent or
 * null leaves its property null.
 */
package ru.bravilor.data.credit.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that Gson can call, which keeps these defaults for absent keys. Some property names differ from
 * their keys, such as passportSerial for passport_series and regAddress for register_address.
 */
data class CreditApplyAutocompleteResponse(
    @SerializedName("first_name") @Expose val firstName: String? = null,
    @SerializedName("last_name") @Expose val lastName: String? = null,
    @SerializedName("middle_name") @Expose val middleName: String? = null,
    @SerializedName("birth_date") @Expose val birthDate: String? = null,
    @SerializedName("birth_place") @Expose val birthPlace: String? = null,
    @SerializedName("inn") @Expose val inn: String? = null,
    @SerializedName("snils") @Expose val snils: String? = null,
    @SerializedName("confirmed_income") @Expose val confirmedIncome: BigDecimal? = null,
    @SerializedName("passport_series") @Expose val passportSerial: String? = null,
    @SerializedName("passport_number") @Expose val passportNumber: String? = null,
    @SerializedName("passport_unit_code") @Expose val passportUnitCode: String? = null,
    @SerializedName("passport_unit_name") @Expose val passportUnitName: String? = null,
    @SerializedName("passport_obtained_at") @Expose val passportObtainedAt: String? = null,
    @SerializedName("register_address") @Expose val regAddress: String? = null,
    @SerializedName("living_address") @Expose val livingAddress: String? = null,
    @SerializedName("sex") @Expose val sex: Int? = null)
