/*
 * Declares a document signing flow keyed by id: load the text, request a confirmation code, send
 * the code, then send the signature.
 */
package ru.bravilor.domain.cabinet.referral

import ru.bravilor.data.base.remote.ApiResponse

interface SignDocumentsInteractor {
    suspend fun getDocumentText(id: Int): ApiResponse<String>

    /**
     * The whole response may be null here, although SignAgreementInteractorImpl always returns
     * one.
     */
    suspend fun requestConfirmCode(id: Int): ApiResponse<Boolean>?

    suspend fun sendConfirmCode(id: Int, code: String): ApiResponse<Boolean?>

    suspend fun sendSignature(id: Int, sign: String): ApiResponse<Boolean>
}
