/*
 * Declares the Retrofit endpoints for reading and changing the current user's profile data. Each
 * method is a suspending POST whose relative path is resolved against the base URL of the Retrofit
 * instance that creates it, and each result comes wrapped in ApiResponse. Methods without a
 * parameter send no body, and the others serialize their argument as the JSON body.
 */
package ru.bravilor.data.profiledata

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.profiledata.passport.model.remote.response.PassportData
import ru.bravilor.data.profiledata.profile.model.remote.response.BonusCard
import ru.bravilor.data.profiledata.userdata.model.remote.request.SOPDSendCodeRequest
import ru.bravilor.data.profiledata.userdata.model.remote.request.UserRequest
import ru.bravilor.data.profiledata.userdata.model.remote.response.SOPDCodeResponse
import ru.bravilor.data.profiledata.userdata.model.remote.response.SecondAuthRequest
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserData
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserImage

interface UserDataApi {
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getUser")
    suspend fun getUser(): ApiResponse<UserData>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getBonuses")
    suspend fun getBonusCard(): ApiResponse<BonusCard>

    /**
     * The payload is only a Boolean, so the updated UserData does not come back; read it again
     * with getUser if it is needed.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("updateUser")
    suspend fun updateUser(@Body request: UserRequest): ApiResponse<Boolean>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getPassport")
    suspend fun getPassport(): ApiResponse<PassportData>

    /**
     * The same UserImage type serves as both the request body and the response payload.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("uploadUserImage")
    suspend fun uploadUserImage(@Body request: UserImage): ApiResponse<UserImage>

    /**
     * Nothing in this interface orders getAcceptConditionsCode, verifyAcceptConditionsCode and
     * acceptConditions; any sequence among them is left to the caller.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getAcceptConditionsCode")
    suspend fun getAcceptConditionsCode(): ApiResponse<SOPDCodeResponse>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("verifyAcceptConditionsCode")
    suspend fun verifyAcceptConditionsCode(@Body request: SOPDSendCodeRequest): ApiResponse<Boolean>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("acceptConditions")
    suspend fun acceptConditions(@Body request: SecondAuthRequest): ApiResponse<Boolean>
}
