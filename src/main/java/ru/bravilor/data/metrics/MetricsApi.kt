/*
 * Retrofit call that posts to setMetrics with the user id in the X-USER-ID header and no body,
 * returning a wrapped Boolean.
 */
package ru.bravilor.data.metrics

import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

import ru.bravilor.data.base.remote.ApiResponse

interface MetricsApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("setMetrics")
    suspend fun setMetrics(@Header("X-USER-ID") userId: String) : ApiResponse<Boolean>

}
