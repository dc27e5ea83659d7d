/*
 * Adapts the domain ReferralRepository contract to the Retrofit ReferralApi by pure delegation:
 * each method makes exactly one api call and returns its ApiResponse unchanged, with no caching,
 * retries or error mapping. Methods that take primitive arguments first pack them into the
 * matching request object, while the rest forward a request the caller has already built. The
 * class holds no state besides the api, so its calls can come in any order.
 */
package ru.bravilor.data.cabinet.referral

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.cabinet.referral.model.remote.ReferralApi
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralDocumentCodeRequest
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralDocumentRequest
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralDocumentSendCodeRequest
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralDocumentSendSignRequest
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralRecommendRequest
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralSendDocumentsRequest
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralSendRecommendationRequest
import ru.bravilor.data.cabinet.referral.model.remote.request.ReturnRewardBodyRequest
import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralDescriptionResponse
import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralDocumentResponse
import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralInvite
import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralRecommendResult
import ru.bravilor.domain.cabinet.referral.ReferralRepository

/**
 * The api is the only dependency, so any Retrofit implementation or test fake of ReferralApi can
 * be passed in.
 */
class ReferralRepositoryImpl(
	private val api: ReferralApi
) : ReferralRepository {

	override suspend fun getProgramRecommendation(): ApiResponse<ReferralDescriptionResponse> =
		api.getProgramRecommendation()

	override suspend fun getMyRecommendations(): ApiResponse<List<ReferralInvite>> =
		api.getMyRecommendations()

	/**
	 * Both strings go into a ReferralRecommendRequest whose fields are nullable, but on this path
	 * they are always non-null.
	 */
	override suspend fun recommend(name: String, phone: String): ApiResponse<ReferralRecommendResult> =
		api.recommend(ReferralRecommendRequest(name, phone))

	override suspend fun sendRecommendation(id: Int): ApiResponse<Boolean> =
		api.sendRecommendation(ReferralSendRecommendationRequest(id))

	/**
	 * The id is wrapped in ReferralDocumentRequest, the same body type that getAgreementText takes
	 * ready-built.
	 */
	override suspend fun getReturnRewardContract(id: Int): ApiResponse<List<ReferralDocumentResponse>> =
		api.getReturnRewardContract(ReferralDocumentRequest(id))

	override suspend fun getReturnRewardContractCode(request: ReferralDocumentCodeRequest): ApiResponse<Boolean> =
		api.getReturnRewardContractCode(request)

	override suspend fun sendRewardContractCode(request: ReferralDocumentSendCodeRequest): ApiResponse<Boolean> =
		api.sendRewardContractCode(request)

	/**
	 * Arguments are passed by position, so their order must match the ReturnRewardBodyRequest
	 * constructor: id, bank, bik, account.
	 */
	override suspend fun returnReward(id: Int, bank: String, bik: String, account: String): ApiResponse<Boolean> =
		api.returnReward(ReturnRewardBodyRequest(id, bank, bik, account))

	/**
	 * Builds the signature body with an explicit docId, whereas sendSignatureAgreement forwards a
	 * request whose docId may be left at its null default.
	 */
	override suspend fun sendSignatureContract(id: Int, docId: Int, sign: String): ApiResponse<Boolean> =
		api.sendSignatureContract(ReferralDocumentSendSignRequest(id, docId, sign))

	override suspend fun sendAgreementPersonalDataCode(request: ReferralDocumentSendCodeRequest): ApiResponse<Boolean> =
		api.sendAgreementPersonalDataCode(request)

	override suspend fun getAgreementText(request: ReferralDocumentRequest): ApiResponse<String> =
		api.getAgreementText(request)

	override suspend fun getAgreementPersonalDataCode(request: ReferralDocumentCodeRequest): ApiResponse<Boolean> =
		api.getAgreementPersonalDataCode(request)

	/**
	 * The name differs from the api method: this forwards to sendAgreementPersonalDataSignature.
	 */
	override suspend fun sendSignatureAgreement(request: ReferralDocumentSendSignRequest): ApiResponse<Boolean> =
		api.sendAgreementPersonalDataSignature(request)

	/**
	 * Forwards to changePassportData, so the file list is sent to that endpoint despite this
	 * method's name.
	 */
	override suspend fun sendDocuments(request: ReferralSendDocumentsRequest): ApiResponse<Boolean> =
		api.changePassportData(request)
}
