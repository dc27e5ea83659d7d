/*
 * Holds the applicant's personal, passport, income and address fields that applyCredit sends as
 * its body, each property mapped by Gson to a snake_case key.
 */
package ru.bravilor.data.credit.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class CreditApplyAutocompleteRequest(
    @Expose
    @SerializedName("first_name") val firstName: String,
    @Expose
    @SerializedName("last_name") val lastName: String,
    @Expose
    @SerializedName("middle_name") val middleName: String,
    @Expose
    @SerializedName("birth_date") val birthDate: String,
    @Expose
    @SerializedName("birth_place") val birthPlace: String,
    @Expose
    @SerializedName("inn") val inn: String,
    @Expose
    @SerializedName("snils") val snils: String,
    @Expose
    @SerializedName("confirmed_income") val confirmedIncome: BigDecimal,
    @Expose
    @SerializedName("passport_series") val passportSerial: String,
    @Expose
    @SerializedName("passport_number") val passportNumber: String,
    @Expose
    @SerializedName("passport_unit_code") val passportUnitCode: String,
    @Expose
    @SerializedName("passport_unit_name") val passportUnitName: String,
    @Expose
    @SerializedName("passport_obtained_at") val passportObtainedAt: String,
    @Expose
    @SerializedName("register_address") val regAddress: String?,
    @Expose
    @SerializedName("living_address") val livingAddress: String,
    @Expose
    @SerializedName("sex") val sex: Int,
)
