/*
 * Declares Retrofit suspend calls for the credit_rating endpoints: two GETs read the rating and
 * the prefill data, and one POST submits an application, each result wrapped in ApiResponse.
 */
package ru.bravilor.data.credit.model.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.credit.model.remote.request.CreditApplyAutocompleteRequest
import ru.bravilor.data.credit.model.remote.response.CreditApplyAutocompleteResponse
import ru.bravilor.data.credit.model.remote.response.CreditPotentialResponse

interface CreditApi {
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("v1/credit_rating")
    suspend fun getCreditRating(): ApiResponse<CreditPotentialResponse>

    /**
     * Shares the v1/credit_rating path with getCreditRating; only the HTTP method tells the two
     * apart, and the request object is serialized as the JSON body.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("v1/credit_rating")
    suspend fun applyCredit(
        @Body request: CreditApplyAutocompleteRequest
    ): ApiResponse<Boolean>

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("v1/credit_rating/autocomplete")
    suspend fun getCreditAutocomplete(): ApiResponse<CreditApplyAutocompleteResponse>
}
