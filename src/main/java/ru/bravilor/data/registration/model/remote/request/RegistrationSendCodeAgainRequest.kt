/*
 * Body for regSendCodeAgain, carrying only the phone number to resend to.
 */
package ru.bravilor.data.registration.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegistrationSendCodeAgainRequest(
    @field:SerializedName("phone") @field:Expose
    val phone: String,
)
