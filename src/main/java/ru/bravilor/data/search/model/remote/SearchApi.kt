/*
 * Retrofit declarations for the search endpoints: paged building and space listings, map markers,
 * a result counter and the filter catalogue. Four of the five calls post the same FiltersValuesDto
 * body, so one filter state can feed the list, map and counter alike.
 */
package ru.bravilor.data.search.model.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.search.model.remote.request.FiltersValuesDto
import ru.bravilor.data.search.model.remote.response.BuildingsCountResultDto
import ru.bravilor.data.search.model.remote.response.BuildingsSearchDto
import ru.bravilor.data.search.model.remote.response.FiltersResultDto
import ru.bravilor.data.search.model.remote.response.FlatsSearchDto
import ru.bravilor.data.search.model.remote.response.MapMarkerDto

interface SearchApi {

    /**
     * page and sort travel in the query string beside the JSON filter body, and getFlats takes the
     * same pair.
     */
    @POST("v1/search/objects")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getSearchBuildings(
        @Body request: FiltersValuesDto,
        @Query("page") page: Int,
        @Query("sort") sort: String
    ): ApiResponse<BuildingsSearchDto>

    @POST("v1/search/spaces")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getFlats(
        @Body request: FiltersValuesDto,
        @Query("page") page: Int,
        @Query("sort") sort: String
    ): ApiResponse<FlatsSearchDto>

    @POST("v1/search/map")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getMapMarkers(@Body request: FiltersValuesDto): ApiResponse<List<MapMarkerDto>>

    /**
     * Returns a count for the filters rather than the matching objects.
     */
    @POST("v1/search/counter")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun count(@Body request: FiltersValuesDto): ApiResponse<BuildingsCountResultDto>

    /**
     * The only GET here, with no arguments: it fetches the available filters rather than results.
     */
    @GET("v1/search/filters")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getFilters(): ApiResponse<FiltersResultDto>
}
