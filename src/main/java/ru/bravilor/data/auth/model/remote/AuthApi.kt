/*
 * Declares the Retrofit endpoints for sign-in, token retrieval, logout, account deletion and
 * password reset. Each one is a suspending POST with a JSON content-type header, and each typed
 * result is wrapped in ApiResponse.
 */
package ru.bravilor.data.auth.model.remote

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.bravilor.data.auth.model.remote.request.AuthRequest
import ru.bravilor.data.auth.model.remote.request.PasswordRecoveryRequest
import ru.bravilor.data.base.remote.ApiResponse

interface AuthApi {

    /**
     * The AuthRequest body is sent as JSON with username and password.
     */
    @POST("auth")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun auth(@Body request: AuthRequest): ApiResponse<String>

    /**
     * Sends no body and receives the token string inside ApiResponse.
     */
    @POST("receiveJ")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getJToken(): ApiResponse<String>

    @POST("logout")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun logout(): ApiResponse<Boolean>

    @POST("deleteAccount")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun deleteAccount(): ApiResponse<Boolean>

    @POST("passwordReset")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun passwordReset(@Body request: PasswordRecoveryRequest): ApiResponse<Boolean>
}
