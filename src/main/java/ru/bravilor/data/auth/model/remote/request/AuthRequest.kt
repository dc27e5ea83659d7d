/*
 * JSON sign-in body; the repository puts the phone into username.
 */
package ru.bravilor.data.auth.model.remote.request

import com.google.gson.annotations.Expose

data class AuthRequest(
    @Expose val username: String,
    @Expose val password: String,
)
