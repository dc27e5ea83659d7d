/*
 * Declares the Retrofit endpoints for construction progress. Both put the ID into the URL path and
 * return the same ApiResponse-wrapped BuildingProgressResponse.
 */
package ru.bravilor.data.constructionprogress.model.remote

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.constructionprogress.model.remote.response.BuildingProgressResponse

interface ConstructionProgressApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("v1/construction_progress/building_objects/{id}")
    suspend fun getBuildingProgress(
        @Path("id") id: Int
    ): ApiResponse<BuildingProgressResponse>

    /**
     * This returns the same response type as the building endpoint, so callers parse flat and
     * building progress the same way.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("v1/construction_progress/flats/{id}")
    suspend fun getFlatBuildingProgress(
        @Path("id") id: Int
    ): ApiResponse<BuildingProgressResponse>
}
