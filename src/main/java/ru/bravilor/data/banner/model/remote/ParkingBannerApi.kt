/*
 * Declares the Retrofit POST endpoints for the parking banner, each with a JSON content-type
 * header. They check a deposit with a Boolean result, fetch the banner's text fields and send an
 * answer for a deposit.
 */
package ru.bravilor.data.banner.model.remote

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.bravilor.data.banner.model.remote.request.ParkingBannerRequest
import ru.bravilor.data.banner.model.remote.response.ParkingBannerInfo
import ru.bravilor.data.base.remote.ApiResponse

interface ParkingBannerApi {

    @POST("checkParkingBanner")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun checkParkingBanner(@Body body: ParkingBannerRequest): ApiResponse<Boolean>

    @POST("getBannerInfo")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getBannerInfo(): ApiResponse<ParkingBannerInfo>

    /**
     * No return type is declared, so no response data reaches the caller.
     */
    @POST("sendParkingAnswer")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun sendParkingAnswer(@Body body: ParkingBannerRequest)
}
