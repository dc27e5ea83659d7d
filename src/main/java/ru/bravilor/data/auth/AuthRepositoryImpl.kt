/*
 * Implements the domain auth repository by wrapping arguments into request bodies and forwarding
 * each call to the injected Retrofit API. Every ApiResponse is returned unchanged.
 */
package ru.bravilor.data.auth

import ru.bravilor.data.auth.model.remote.AuthApi
import ru.bravilor.data.auth.model.remote.request.AuthRequest
import ru.bravilor.data.auth.model.remote.request.PasswordRecoveryRequest
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.domain.auth.AuthRepository

internal class AuthRepositoryImpl(
    private val api: AuthApi,
) : AuthRepository {

    override suspend fun auth(
        phone: String,
        password: String,
    ): ApiResponse<String> {
        // The phone number goes into the request's username field.
        return api.auth(AuthRequest(username = phone, password = password))
    }

    override suspend fun getJToken(): ApiResponse<String> {
        return api.getJToken()
    }

    override suspend fun logout(): ApiResponse<Boolean> = api.logout()

    override suspend fun deleteAccount(): ApiResponse<Boolean> = api.deleteAccount()

    /**
     * Only the phone is sent, and the Boolean response is passed straight back.
     */
    override suspend fun passwordReset(phone: String): ApiResponse<Boolean> {
        return api.passwordReset(PasswordRecoveryRequest(phone))
    }
}
