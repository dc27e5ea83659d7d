/*
 * Gson-mapped reply to a profile registration request, carrying an outcome status along with a
 * message, a phone number and a token, all read from same-named JSON keys.
 */
package ru.bravilor.data.registration.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterProfileResult(
    @SerializedName("status")
    @Expose
    val status: RegistrationStatus,
    @SerializedName("message")
    @Expose
    val message: String,
    @SerializedName("phone")
    @Expose
    val phone: String,
    @SerializedName("token")
    @Expose
    val token: String
) {
    /**
     * Gson matches the JSON value against each constant's SerializedName code, so "3" becomes
     * STATUS_OTHER_PHONE_ERROR.
     */
    enum class RegistrationStatus {
        @SerializedName("1")
        @Expose
        STATUS_REGISTRATION_COMPLETED,

        @SerializedName("2")
        @Expose
        STATUS_NEW_CLIENT_REGISTRATION_COMPLETED,

        @SerializedName("3")
        @Expose
        STATUS_OTHER_PHONE_ERROR,

        @SerializedName("4")
        @Expose
        STATUS_ERROR
    }
}
