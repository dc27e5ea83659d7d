/*
 * Body for the registration call: the phone number and an agree flag that defaults to true.
 */
package ru.bravilor.data.registration.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegistrationRequest(
    @field:SerializedName("phone") @field:Expose
    val phone: String,
    @field:SerializedName("agree") @field:Expose
    val agree: Boolean = true,
)
