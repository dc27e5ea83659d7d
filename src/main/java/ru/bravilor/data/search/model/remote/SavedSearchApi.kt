/*
 * Retrofit declarations for a user's stored searches: getting a description of a filter set, and
 * listing, deleting and saving searches. Each is a suspend call whose JSON reply comes wrapped in
 * ApiResponse.
 */
package ru.bravilor.data.search.model.remote

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.search.model.remote.request.FiltersValuesDto
import ru.bravilor.data.search.model.remote.request.SaveSearchRequest
import ru.bravilor.data.search.model.remote.response.SavedSearchResultDto
import ru.bravilor.data.search.model.remote.response.SearchDescriptionDto

interface SavedSearchApi {

    /**
     * Sends the current filter values as the JSON body and gets back a description of that search.
     */
    @POST("v1/search/description")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getSearchDescription(@Body request: FiltersValuesDto): ApiResponse<SearchDescriptionDto>

    @GET("v1/user/search/")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getSavedSearches(): ApiResponse<List<SavedSearchResultDto>>

    /**
     * The id fills the {id} path segment, and Retrofit URL-encodes it.
     */
    @DELETE("v1/user/search/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun deleteSearch(@Path("id") id: String): ApiResponse<Boolean>

    @POST("v1/user/search")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun saveSearch(@Body request: SaveSearchRequest): ApiResponse<Boolean>
}
