/*
 * Declares Retrofit suspend calls for a flat card. Each one POSTs a JSON body to a relative path
 * and gets its payload wrapped in ApiResponse.
 */
package ru.bravilor.data.flat.noncommercial.model.remote

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.flat.noncommercial.model.remote.request.MortgageFlatRequest
import ru.bravilor.data.flat.noncommercial.model.remote.request.ReserveFlatRequest
import ru.bravilor.data.flat.noncommercial.model.remote.response.FlatMortgages

interface FlatCardApi {
    @POST("getMortgageTerms")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getMortgageTerms(
        @Body request: MortgageFlatRequest
    ): ApiResponse<FlatMortgages>

    /**
     * The reply carries only a Boolean inside ApiResponse.
     */
    @POST("reserveFlat")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun reserveFlat(
        @Body request: ReserveFlatRequest
    ): ApiResponse<Boolean>
}
