/*
 * Declares the Retrofit service for the promo cabinet. Each suspend method maps to a GET on a v1
 * path, relative to the Retrofit base URL, and is declared to return ApiResponse around the
 * decoded body type.
 */
package ru.bravilor.data.cabinet.promo.model.remote

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.cabinet.promo.model.remote.response.DiscountsResponse
import ru.bravilor.data.cabinet.promo.model.remote.response.PromoResponse

interface PromoApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("v1/promotions")
    suspend fun getPromotions(): ApiResponse<PromoResponse>

    @GET("v1/promotions_count")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getPromoCount(): ApiResponse<Int>

    @GET("v1/personal_discounts")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getDiscounts(): ApiResponse<DiscountsResponse>

    /**
     * Retrofit puts the id into the path, so id 7 requests
     * v1/personal_discounts/7/certificate_downloaded.
     */
    @GET("v1/personal_discounts/{id}/certificate_downloaded")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun sendCertWasDownloaded(@Path("id") id: Int): ApiResponse<Boolean>
}
