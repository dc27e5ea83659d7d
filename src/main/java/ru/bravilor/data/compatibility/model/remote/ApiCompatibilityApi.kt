/*
 * Declares a single Retrofit POST to transformationID that sends a TransformIdRequest as JSON and
 * returns flat and object IDs wrapped in ApiResponse.
 */
package ru.bravilor.data.compatibility.model.remote

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.compatibility.model.remote.request.TransformIdRequest
import ru.bravilor.data.compatibility.model.remote.response.TransformIdResponse

interface ApiCompatibilityApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("transformationID")
    suspend fun transformId(@Body request: TransformIdRequest): ApiResponse<TransformIdResponse?>
}
