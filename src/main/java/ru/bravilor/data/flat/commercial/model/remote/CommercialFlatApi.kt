/*
 * Retrofit interface for commercial flat endpoints: each suspend method POSTs its request object
 * as UTF-8 JSON to a relative path and returns the server reply inside ApiResponse.
 * CommercialFlatRepositoryImpl builds both request bodies from string ids.
 */
package ru.bravilor.data.flat.commercial.model.remote

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.flat.commercial.model.remote.request.CommercialFlatRequest
import ru.bravilor.data.flat.commercial.model.remote.request.PhoneReservedRequest
import ru.bravilor.data.flat.commercial.model.remote.response.FlatCardResult
import ru.bravilor.data.flat.commercial.model.remote.response.PhoneReservedDto

interface CommercialFlatApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getCommercialFlatSimple")
    suspend fun getCommercialFlatSimple(
        @Body request: CommercialFlatRequest
    ): ApiResponse<FlatCardResult>


    /**
     * Same path and types as ReserveNumberApi.phoneReserved.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("phoneReserved")
    suspend fun phoneReserved(@Body request: PhoneReservedRequest): ApiResponse<PhoneReservedDto>
}
