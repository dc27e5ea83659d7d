/*
 * JSON body for a password reset, holding only the phone.
 */
package ru.bravilor.data.auth.model.remote.request

import com.google.gson.annotations.Expose

data class PasswordRecoveryRequest(
    @Expose
    val phone: String
)
