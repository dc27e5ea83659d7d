/*
 * Declares the single Retrofit POST for profile texts. The server sees the "getProfileLink" path,
 * not the method name.
 */
package ru.bravilor.data.profiledata.profile.model.remote

import retrofit2.http.Headers
import retrofit2.http.POST

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.profiledata.profile.model.remote.response.ProfileResponse

interface ProfileApi {
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getProfileLink")
    suspend fun getProfileTexts(): ApiResponse<ProfileResponse>
}
