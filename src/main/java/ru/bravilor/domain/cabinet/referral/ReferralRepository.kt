/*
 * Declares the referral data source: recommending a contact, reading program and invite data,
 * sending documents, and two signing flows for an agreement and a reward contract.
 * SignAgreementInteractorImpl wraps the four agreement calls, and SendDocumentsUseCaseImpl wraps
 * sendDocuments. Every call suspends and returns its payload inside ApiResponse.
 */
package ru.bravilor.domain.cabinet.referral

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralDocumentCodeRequest
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralDocumentRequest
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralDocumentSendCodeRequest
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralDocumentSendSignRequest
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralSendDocumentsRequest
import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralDescriptionResponse
import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralDocumentResponse
import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralInvite
import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralRecommendResult

interface ReferralRepository {
    suspend fun recommend(name: String, phone: String): ApiResponse<ReferralRecommendResult>

    suspend fun getProgramRecommendation(): ApiResponse<ReferralDescriptionResponse>

    /**
     * The payload itself is nullable, so callers must tell a missing list apart from an empty one.
     */
    suspend fun getMyRecommendations(): ApiResponse<List<ReferralInvite>?>

    suspend fun sendRecommendation(id: Int): ApiResponse<Boolean?>

    suspend fun getAgreementText(request: ReferralDocumentRequest): ApiResponse<String>

    suspend fun getAgreementPersonalDataCode(request: ReferralDocumentCodeRequest): ApiResponse<Boolean>

    suspend fun sendAgreementPersonalDataCode(request: ReferralDocumentSendCodeRequest): ApiResponse<Boolean?>

    suspend fun sendSignatureAgreement(request: ReferralDocumentSendSignRequest): ApiResponse<Boolean>

    /**
     * The bank details are plain strings, and nothing at this level checks their format.
     */
    suspend fun returnReward(
        id: Int, bank: String, bik: String,
        account: String,
    ): ApiResponse<Boolean?>

    suspend fun sendDocuments(request: ReferralSendDocumentsRequest): ApiResponse<Boolean>

    /**
     * The reward contract calls reuse the agreement request types for asking for and sending a
     * code. Signing differs: it also names one document by docId alongside the id.
     */
    suspend fun getReturnRewardContract(id: Int): ApiResponse<List<ReferralDocumentResponse>>
    suspend fun getReturnRewardContractCode(request: ReferralDocumentCodeRequest): ApiResponse<Boolean>
    suspend fun sendSignatureContract(id: Int, docId: Int, sign: String): ApiResponse<Boolean?>

    suspend fun sendRewardContractCode(request: ReferralDocumentSendCodeRequest): ApiResponse<Boolean?>
}
