/*
 * Declares the Retrofit endpoints for fetching the main phone number and for asking for a call
 * back, both as suspend functions with JSON content.
 */
package ru.bravilor.data.calls.model.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.calls.model.remote.request.RequestCallRequest

interface CallsApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("v1/phone/main")
    suspend fun getPhoneForCall(): ApiResponse<String?>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("v2/recall")
    suspend fun requestCall(@Body request: RequestCallRequest): ApiResponse<Boolean?>
}
