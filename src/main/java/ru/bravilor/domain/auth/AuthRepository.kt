/*
 * Declares the suspending auth operations: sign-in by phone and password, logout, account
 * deletion, password reset, and getJToken, each wrapped in ApiResponse.
 */
package ru.bravilor.domain.auth

import ru.bravilor.data.base.remote.ApiResponse

interface AuthRepository {

    suspend fun auth(phone: String, password: String): ApiResponse<String>

    suspend fun logout(): ApiResponse<Boolean>

    suspend fun deleteAccount(): ApiResponse<Boolean>

    suspend fun passwordReset(phone: String): ApiResponse<Boolean>

    suspend fun getJToken(): ApiResponse<String>

}
