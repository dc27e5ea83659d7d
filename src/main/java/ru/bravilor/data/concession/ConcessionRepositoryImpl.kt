/*
 * Implements the domain ConcessionRepository by handing each call, with its arguments unchanged,
 * to the Retrofit ConcessionApi. Results come back in the same ApiResponse wrapper. No mapping,
 * caching or error handling happens here. The class keeps no state besides the injected api, so
 * callers must keep any order between calls, such as creating a concession before reading or
 * uploading its documents.
 */
package ru.bravilor.data.concession

import java.math.BigDecimal

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.concession.model.ConcessionApi
import ru.bravilor.data.concession.model.request.ConcessionProfitRequest
import ru.bravilor.data.concession.model.request.CreateConcessionRequest
import ru.bravilor.data.concession.model.response.ConcessionDocumentsToSign
import ru.bravilor.data.concession.model.response.ConcessionPriceResponse
import ru.bravilor.data.concession.model.response.ConcessionStatusResponse
import ru.bravilor.domain.concession.ConcessionRepository

import okhttp3.MultipartBody

/**
 * Every override is a one-line delegation, so a new endpoint must be declared in both
 * ConcessionApi and ConcessionRepository before it can be forwarded here.
 */
class ConcessionRepositoryImpl(
    private val api: ConcessionApi
) : ConcessionRepository {
    override suspend fun createConcession(
        concessionId: String,
        request: CreateConcessionRequest
    ): ApiResponse<Boolean> = api.createConcession(concessionId, request)

    override suspend fun getConcessionDocument(
        concessionId: String,
        id: String
    ): ApiResponse<String> = api.getConcessionDocument(concessionId, id)

    override suspend fun getConcessionDocumentsToSign(
        concessionId: String
    ): ApiResponse<ConcessionDocumentsToSign> = api.getConcessionDocumentsToSign(concessionId)

    override suspend fun getConcessionPrices(
        concessionId: String
    ): ApiResponse<ConcessionPriceResponse> = api.getConcessionPrices(concessionId)

    /**
     * The price goes in the request body and the answer is a single BigDecimal. Gson decodes that
     * number, so no rounding is applied in this class.
     */
    override suspend fun getConcessionProfit(
        concessionId: String,
        request: ConcessionProfitRequest
    ): ApiResponse<BigDecimal> = api.getConcessionProfit(concessionId, request)

    override suspend fun getConcessionStatusAndDocs(
        concessionId: String
    ): ApiResponse<ConcessionStatusResponse> = api.getConcessionStatusAndDocs(concessionId)

    /**
     * Both multipart methods take parts that the caller has already built. This class does not set
     * their part names or media types.
     */
    override suspend fun sign(
        concessionId: String,
        sign: MultipartBody.Part
    ): ApiResponse<Any> = api.sign(concessionId, sign)

    override suspend fun uploadDocs(
        concessionId: String,
        files: List<MultipartBody.Part>
    ): ApiResponse<Any> = api.uploadDocs(concessionId, files)
}
