/*
 * Declares the Retrofit endpoints for a single concession. Each path starts with v1/concession and
 * is addressed by the concessionId path segment. The JSON calls set an explicit Content-Type
 * header and exchange the Gson request and response models of this package. sign and uploadDocs
 * send multipart bodies instead. Every method is a suspend function that returns ApiResponse, so
 * callers get results without blocking a thread.
 */
package ru.bravilor.data.concession.model

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

import java.math.BigDecimal

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.concession.model.request.ConcessionProfitRequest
import ru.bravilor.data.concession.model.request.CreateConcessionRequest
import ru.bravilor.data.concession.model.response.ConcessionDocumentsToSign
import ru.bravilor.data.concession.model.response.ConcessionPriceResponse
import ru.bravilor.data.concession.model.response.ConcessionStatusResponse

import okhttp3.MultipartBody

interface ConcessionApi {
    /**
     * A POST to the concession's own path creates it. The Boolean body is the server's reply to
     * that request.
     */
    @POST("v1/concession/{concessionId}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun createConcession(
        @Path("concessionId") concessionId: String,
        @Body request: CreateConcessionRequest
    ): ApiResponse<Boolean>

    /**
     * id selects one entry from the list returned by getConcessionDocumentsToSign, and the
     * document comes back as a String body.
     */
    @GET("v1/concession/{concessionId}/sign/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getConcessionDocument(
        @Path("concessionId") concessionId: String,
        @Path("id") id: String
    ): ApiResponse<String>

    @GET("v1/concession/{concessionId}/sign")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getConcessionDocumentsToSign(
        @Path("concessionId") concessionId: String
    ): ApiResponse<ConcessionDocumentsToSign>

    @GET("v1/concession/{concessionId}/prices")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getConcessionPrices(
        @Path("concessionId") concessionId: String
    ): ApiResponse<ConcessionPriceResponse>

    /**
     * This uses the same path as getConcessionPrices, but as a POST. The price sent in the body
     * yields one BigDecimal.
     */
    @POST("v1/concession/{concessionId}/prices")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getConcessionProfit(
        @Path("concessionId") concessionId: String,
        @Body request: ConcessionProfitRequest
    ): ApiResponse<BigDecimal>

    @GET("v1/concession/{concessionId}/docs")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getConcessionStatusAndDocs(
        @Path("concessionId") concessionId: String
    ): ApiResponse<ConcessionStatusResponse>

    /**
     * There is no JSON Content-Type header here because Retrofit's Multipart annotation sets the
     * multipart Content-Type together with its boundary.
     */
    @POST("v1/concession/{concessionId}/sign")
    @Multipart
    suspend fun sign(
        @Path("concessionId") concessionId: String,
        @Part sign: MultipartBody.Part
    ): ApiResponse<Any>

    /**
     * JvmSuppressWildcards keeps the parameter type as List<MultipartBody.Part> in bytecode.
     * Without it, Kotlin emits a wildcard type that Retrofit rejects.
     */
    @POST("v1/concession/{concessionId}/docs")
    @Multipart
    suspend fun uploadDocs(
        @Path("concessionId") concessionId: String,
        @Part files: List<@JvmSuppressWildcards MultipartBody.Part>
    ): ApiResponse<Any>

}
