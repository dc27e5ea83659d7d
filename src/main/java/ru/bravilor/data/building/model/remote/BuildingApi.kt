/*
 * Declares the Retrofit endpoints for building data. Each is a suspend call that returns the
 * shared ApiResponse envelope, and each sets a JSON content type header.
 */
package ru.bravilor.data.building.model.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.building.model.remote.response.BuildingResponse
import ru.bravilor.data.building.model.remote.response.FurnishingResponse
import ru.bravilor.data.building.model.remote.response.ViewedBuildingResponse
import ru.bravilor.data.search.model.remote.request.FiltersValuesDto

interface BuildingApi {

    /**
     * The card uses POST so that search filters can travel in the JSON body next to the id in the
     * path. It is the only v2 route here; the others are v1.
     */
    @POST("v2/building_objects/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getBuilding(
        @Path("id") id: Int,
        @Body request: FiltersValuesDto
    ): ApiResponse<BuildingResponse>

    /**
     * The id here is a nullable String, unlike getBuilding's Int, and the result payload is an
     * optional string.
     */
    @GET("v1/building_objects/{id}/map_plan")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getBuildingOnMap(@Path("id") id: String?): ApiResponse<String?>

    @GET("v1/furnishing")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getFurnishing(): ApiResponse<List<FurnishingResponse>>

    @GET("v1/viewed/objects")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getViewedBuildings(): ApiResponse<List<ViewedBuildingResponse>>
}
