/*
 * Declares three cart endpoints under v1/user/cart: one lists the carted flats, one adds a flat by
 * id and one removes a flat by id, and each result comes back in an ApiResponse.
 */
package ru.bravilor.data.profiledata.userdata.model.remote

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.profiledata.userdata.model.remote.response.CartedFlatDto

interface CartApi {
    @Headers(
        "Content-Type: application/json; charset=utf-8"
    )
    @GET("v1/user/cart")
    suspend fun getCartedFlats(
    ): ApiResponse<List<CartedFlatDto>>

    @Headers(
        "Content-Type: application/json; charset=utf-8"
    )
    /**
     * The flat id is sent only in the URL path, and no body parameter is declared.
     */
    @POST("v1/user/cart/{id}")
    suspend fun addFavoriteFlat(
        @Path("id") id: String
    ): ApiResponse<Boolean>

    /**
     * Unlike the POST, this path ends with a slash and sets no Content-Type header.
     */
    @DELETE("v1/user/cart/{id}/")
    suspend fun deleteFavoriteFlat(
        @Path("id") id: String
    ): ApiResponse<Boolean>
}
