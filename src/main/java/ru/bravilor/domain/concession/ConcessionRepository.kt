/*
 * Data-layer contract behind the concession interactor. It offers the same operations per
 * concessionId, but takes ready-built request objects and OkHttp multipart parts instead of raw
 * values, bitmaps or uris. Each method suspends and reports its outcome through ApiResponse.
 */
package ru.bravilor.domain.concession

import java.math.BigDecimal

import okhttp3.MultipartBody

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.concession.model.request.ConcessionProfitRequest
import ru.bravilor.data.concession.model.request.CreateConcessionRequest
import ru.bravilor.data.concession.model.response.ConcessionDocumentsToSign
import ru.bravilor.data.concession.model.response.ConcessionPriceResponse
import ru.bravilor.data.concession.model.response.ConcessionStatusResponse

interface ConcessionRepository {

    suspend fun createConcession(
        concessionId: String,
        request: CreateConcessionRequest
    ): ApiResponse<Boolean>

    suspend fun getConcessionDocument(
        concessionId: String,
        id: String,
    ): ApiResponse<String>

    suspend fun getConcessionDocumentsToSign(
        concessionId: String,
    ): ApiResponse<ConcessionDocumentsToSign>

    suspend fun getConcessionPrices(
        concessionId: String,
    ): ApiResponse<ConcessionPriceResponse>

    suspend fun getConcessionProfit(
        concessionId: String,
        request: ConcessionProfitRequest
    ): ApiResponse<BigDecimal>

    suspend fun getConcessionStatusAndDocs(
        concessionId: String,
    ): ApiResponse<ConcessionStatusResponse>

    /**
     * Receives one prebuilt part, which the interactor names files[0] and backs with a JPEG file.
     */
    suspend fun sign(
        concessionId: String,
        sign: MultipartBody.Part
    ): ApiResponse<Any>

    suspend fun uploadDocs(
        concessionId: String,
        files: List<MultipartBody.Part>
    ): ApiResponse<Any>

}
