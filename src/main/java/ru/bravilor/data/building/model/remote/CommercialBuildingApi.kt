/*
 * Declares the two POST endpoints of the commercial API. Both take the same object-id request body
 * and return the ApiResponse envelope.
 */
package ru.bravilor.data.building.model.remote

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.building.model.remote.request.CommercialBuildingRequest
import ru.bravilor.data.building.model.remote.response.BuildingCardResult
import ru.bravilor.data.building.model.remote.response.PromoItem

interface CommercialBuildingApi {

    /**
     * A relative path, so Retrofit appends it to the full base URL, including any path segments.
     */
    @POST("getObjectCommercialSimple")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getBuildingCommercial(@Body request: CommercialBuildingRequest): ApiResponse<BuildingCardResult>

    /**
     * The leading slash makes Retrofit resolve this path against the host root, which drops any
     * path part of the base URL.
     */
    @POST("/api/getObjectOffers")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getBuildingOffers(@Body request: CommercialBuildingRequest): ApiResponse<List<PromoItem>>
}
