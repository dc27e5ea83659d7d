/*
 * Bridges the concession contract to the repository. Most methods only forward concessionId,
 * wrapping price and phone into CreateConcessionRequest, or price into ConcessionProfitRequest.
 * sign encodes the bitmap as JPEG, writes it to a cache-directory file and sends it as one
 * multipart part. uploadDocuments turns each cached document into a File, through FileInteractor
 * when needed, and sends all resolved files in one call. ApiResponse results from the repository
 * are returned unchanged.
 */
package ru.bravilor.domain.concession

import android.content.Context
import android.graphics.Bitmap

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.concession.model.request.ConcessionProfitRequest
import ru.bravilor.data.concession.model.request.CreateConcessionRequest
import ru.bravilor.data.concession.model.response.ConcessionDocumentsToSign
import ru.bravilor.data.concession.model.response.ConcessionPriceResponse
import ru.bravilor.data.concession.model.response.ConcessionStatusResponse
import ru.bravilor.domain.concession.model.CachedConcessionDocument
import ru.bravilor.domain.file.FileInteractor

class ConcessionInteractorImpl(
    private val repository: ConcessionRepository,
    private val fileInteractor: FileInteractor,
) : ConcessionInteractor {

    override suspend fun createConcession(
        concessionId: String,
        price: BigDecimal,
        phone: String
    ): ApiResponse<Boolean> {
        // Price and phone are passed by position, so their order must match
        // CreateConcessionRequest's constructor.
        return repository.createConcession(
            concessionId = concessionId,
            request = CreateConcessionRequest(
                price,
                phone
            )
        )
    }

    override suspend fun getConcessionDocument(concessionId: String, id: String): ApiResponse<String> {
        return repository.getConcessionDocument(
            concessionId = concessionId,
            id = id,
        )
    }

    override suspend fun getConcessionDocumentsToSign(concessionId: String): ApiResponse<ConcessionDocumentsToSign> {
        return repository.getConcessionDocumentsToSign(
            concessionId = concessionId,
        )
    }

    override suspend fun getConcessionPrices(concessionId: String): ApiResponse<ConcessionPriceResponse> {
        return repository.getConcessionPrices(
            concessionId = concessionId
        )
    }

    override suspend fun getConcessionProfit(
        concessionId: String,
        price: BigDecimal
    ): ApiResponse<BigDecimal> {
        return repository.getConcessionProfit(
            concessionId = concessionId,
            request = ConcessionProfitRequest(
                price
            )
        )
    }

    override suspend fun getConcessionStatusAndDocs(
        concessionId: String,
    ): ApiResponse<ConcessionStatusResponse> {
        return repository.getConcessionStatusAndDocs(
            concessionId = concessionId,
        )
    }

    override suspend fun sign(
        context: Context,
        concessionId: String,
        bitmap: Bitmap
    ): ApiResponse<Any> {
        val mediaTypeImage = "image/*".toMediaType()

        // The name embeds the current time in milliseconds, so calls made in different
        // milliseconds write different files.
        val tempFile = File(context.cacheDir, "sign_${System.currentTimeMillis()}.jpg")
        val bos = ByteArrayOutputStream()
        // Quality 100 is the maximum JPEG setting, and the whole encoded image is held in memory
        // first.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val bitmapdata = bos.toByteArray()

        // Only the stream is opened on the IO dispatcher; writing happens on the caller's context
        val fos = withContext(Dispatchers.IO) {
            FileOutputStream(tempFile)
        }
        // use closes the stream even if write throws, so the bytes are flushed before
        // asRequestBody reads the file.
        fos.use {
            it.write(bitmapdata)
        }

        val requestFiles: RequestBody = tempFile.asRequestBody(mediaTypeImage)
        // The signature always goes as a single part named files[0], carrying the temp file's
        // name.
        val files: MultipartBody.Part = MultipartBody.Part.createFormData(
            "files[0]",
            tempFile.name,
            requestFiles
        )

        return repository.sign(
            concessionId = concessionId,
            sign = files
        )
    }

    override suspend fun uploadDocuments(
        context: Context,
        concessionId: String,
        docs: List<CachedConcessionDocument>
    ): ApiResponse<Any> {
        val mediaTypeImage = "*/*".toMediaType()

        val list = ArrayList<MultipartBody.Part>()
        // Each document prefers its already-cached file and falls back to resolving its uri. When
        // neither yields a file, that document is left out of the upload without notice.
        docs.forEach { document ->
            val file = document.file
                ?: fileInteractor.getFileFromUri(context, document.uri)
            file?.let {
                val requestFiles: RequestBody = file.asRequestBody(mediaTypeImage)
                // Part names use the document id, so documents with ids 3 and 7 become parts
                // files[3] and files[7]. Two documents sharing an id produce two parts with the
                // same name.
                list.add(
                    MultipartBody.Part.createFormData(
                        "files[${document.id}]",
                        file.name,
                        requestFiles
                    )
                )
            }
        }

        // Called even when docs is empty or no file resolved, in which case an empty part list is
        // sent.
        return repository.uploadDocs(
            concessionId = concessionId,
            files = list
        )
    }
}
