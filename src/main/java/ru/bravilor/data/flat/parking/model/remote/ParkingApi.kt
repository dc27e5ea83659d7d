/*
 * Retrofit interface with one GET call that loads a single parking record by its path id, wrapped
 * in ApiResponse, with the whole response allowed to be null.
 */
package ru.bravilor.data.flat.parking.model.remote

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.flat.parking.model.remote.response.ParkingDto

interface ParkingApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("v2/parking/{id}")
    suspend fun getParking(
        @Path("id") id: Long
    ): ApiResponse<ParkingDto>?
}
