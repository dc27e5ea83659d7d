/*
 * Declares Retrofit suspend GET calls for flat data. Flat and decoration ids go into the URL path,
 * and every reply is wrapped in ApiResponse.
 */
package ru.bravilor.data.flat.noncommercial.model.remote

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.flat.noncommercial.model.remote.response.DecorationResponse
import ru.bravilor.data.flat.noncommercial.model.remote.response.FlatResponse
import ru.bravilor.data.flat.noncommercial.model.remote.response.ViewedFlatResponse

interface FlatsApi2 {
    @GET("v1/decorations/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getDecorations(
        @Path("id") id: Int,
    ): ApiResponse<DecorationResponse>

    @GET("v1/flats/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getFlat(
        @Path("id") id: Int,
    ): ApiResponse<FlatResponse>

    /**
     * Takes no parameters and returns the whole viewed list in one response, with no paging.
     */
    @GET("v1/viewed/flats")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getViewedFlats(): ApiResponse<List<ViewedFlatResponse>>

    /**
     * The payload is a nullable String, so callers must handle a missing window plan.
     */
    @GET("v1/flats/{id}/window_plan")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getFlatMap(
        @Path("id") id: Int,
    ): ApiResponse<String?>
}
