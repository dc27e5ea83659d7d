/*
 * Retrofit endpoint that POSTs a PhoneReservedRequest as UTF-8 JSON to the relative path
 * phoneReserved and suspends until an ApiResponse wrapping PhoneReservedDto arrives.
 */
package ru.bravilor.data.flat

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.flat.commercial.model.remote.request.PhoneReservedRequest
import ru.bravilor.data.flat.commercial.model.remote.response.PhoneReservedDto

interface ReserveNumberApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("phoneReserved")
    suspend fun phoneReserved(@Body request: PhoneReservedRequest): ApiResponse<PhoneReservedDto>

}
