/*
 * Domain contract for a concession flow keyed by concessionId. It covers creating a concession
 * with a price and phone, fetching documents, prices, profit and status, and submitting a
 * signature image and document files. Every call suspends and returns an ApiResponse.
 */
package ru.bravilor.domain.concession

import android.content.Context
import android.graphics.Bitmap

import java.math.BigDecimal

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.concession.model.response.ConcessionDocumentsToSign
import ru.bravilor.data.concession.model.response.ConcessionPriceResponse
import ru.bravilor.data.concession.model.response.ConcessionStatusResponse
import ru.bravilor.domain.concession.model.CachedConcessionDocument

interface ConcessionInteractor {

    suspend fun createConcession(
        concessionId: String,
        price: BigDecimal,
        phone: String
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
        price: BigDecimal
    ): ApiResponse<BigDecimal>

    suspend fun getConcessionStatusAndDocs(
        concessionId: String,
    ): ApiResponse<ConcessionStatusResponse>

    /**
     * Takes a Context because the implementation writes the signature to a cache file before it is
     * uploaded.
     */
    suspend fun sign(
        context: Context,
        concessionId: String,
        sign: Bitmap
    ): ApiResponse<Any>

    /**
     * Documents may carry a File or only a uri, and the Context is needed to resolve the uri.
     */
    suspend fun uploadDocuments(
        context: Context,
        concessionId: String,
        docs: List<CachedConcessionDocument>
    ): ApiResponse<Any>

}
