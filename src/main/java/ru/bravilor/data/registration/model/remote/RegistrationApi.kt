/*
 * Retrofit interface declaring four suspend POST calls for registration. Each posts a JSON body
 * and decodes the reply into ApiResponse. Three of them pass a token in the X-TOKEN header.
 * registration takes only a phone request, so it is the only call made without a token.
 */
package ru.bravilor.data.registration.model.remote

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.registration.model.remote.request.RegistrationCodeRequest
import ru.bravilor.data.registration.model.remote.request.RegistrationProfileRequest
import ru.bravilor.data.registration.model.remote.request.RegistrationRequest
import ru.bravilor.data.registration.model.remote.request.RegistrationSendCodeAgainRequest
import ru.bravilor.data.registration.model.remote.response.RegisterProfileResult
import ru.bravilor.data.registration.model.remote.response.RegistrationResult

interface RegistrationApi {

    /**
     * Paths are relative and resolve against the Retrofit base URL. The explicit header fixes the
     * body's content type and charset.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("regSendCodeAgain")
    suspend fun regSendCodeAgain(
        @Header("X-TOKEN") token: String,
        @Body request: RegistrationSendCodeAgainRequest
    ): ApiResponse<Boolean>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("registerCode")
    suspend fun registerCode(
        @Header("X-TOKEN") token: String,
        @Body request: RegistrationCodeRequest
    ): ApiResponse<Boolean>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("registerProfile")
    suspend fun registerProfile(
        @Header("X-TOKEN") token: String,
        @Body request: RegistrationProfileRequest
    ): ApiResponse<RegisterProfileResult>

    /**
     * Sends no X-TOKEN header, unlike the other three calls.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("registration")
    suspend fun registration(
        @Body request: RegistrationRequest
    ): ApiResponse<RegistrationResult>
}
