/*
 * Declares the Retrofit endpoint that posts a JSON-encoded name to imageOrig and returns a wrapped
 * string.
 */
package ru.bravilor.data.imageorig.remote

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.imageorig.remote.request.ImageOrigRequest

interface ImageOrigApi {

    /**
     * The name travels in the JSON body, not the URL.
     */
    @POST("imageOrig")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getImageOrig(
        @Body request: ImageOrigRequest
    ): ApiResponse<String>

}
