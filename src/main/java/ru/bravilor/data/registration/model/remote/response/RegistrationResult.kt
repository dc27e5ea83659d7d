/*
 * Gson-mapped registration reply with an optional token and message; both default to null, so an
 * absent key stays null.
 */
package ru.bravilor.data.registration.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegistrationResult(
    @SerializedName("token")
    @Expose
    val token: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null
)
