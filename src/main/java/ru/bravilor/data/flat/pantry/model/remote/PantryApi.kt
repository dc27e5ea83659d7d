/*
 * Declares the Retrofit call that loads one pantry from v2/storeroom/{id}, putting the id into the
 * path.
 */
package ru.bravilor.data.flat.pantry.model.remote

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.flat.pantry.model.remote.response.PantryDto

interface PantryApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("v2/storeroom/{id}")
    suspend fun getPantry(
        @Path("id") id: Long
    ): ApiResponse<PantryDto?>?

}
