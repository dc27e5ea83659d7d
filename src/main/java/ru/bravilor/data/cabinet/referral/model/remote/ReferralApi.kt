/*
 * Declares the referral endpoints as a Retrofit service: each method is a suspend POST to a path
 * relative to the configured base URL, sends a JSON body built from the Gson request models (or
 * none), and returns the parsed ApiResponse. The calls cover recommending a contact, fetching and
 * signing the reward-return contract with a confirmation code and then returning the reward,
 * signing the personal-data agreement, and uploading passport files. Several request types are
 * shared between these flows.
 */
package ru.bravilor.data.cabinet.referral.model.remote

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.bravilor.data.base.remote.ApiResponse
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

interface ReferralApi {
	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("getProgramRecommendationStatic")
	suspend fun getProgramRecommendation(): ApiResponse<ReferralDescriptionResponse>

	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("getMyRecommendations")
	suspend fun getMyRecommendations(): ApiResponse<List<ReferralInvite>>

	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("recommend")
	suspend fun recommend(@Body request: ReferralRecommendRequest): ApiResponse<ReferralRecommendResult>

	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("sendRecommendation")
	suspend fun sendRecommendation(@Body request: ReferralSendRecommendationRequest): ApiResponse<Boolean>

	/**
	 * The path drops the get prefix of the method name, and the body type is shared with
	 * getAgreementText.
	 */
	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("returnRewardContract")
	suspend fun getReturnRewardContract(@Body request: ReferralDocumentRequest): ApiResponse<List<ReferralDocumentResponse>>

	/**
	 * Shares ReferralDocumentCodeRequest with getAgreementPersonalDataCode; only the path
	 * distinguishes the two calls.
	 */
	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("returnRewardContractCode")
	suspend fun getReturnRewardContractCode(@Body request: ReferralDocumentCodeRequest): ApiResponse<Boolean>

	/**
	 * Shares ReferralDocumentSendCodeRequest, an id plus a code, with
	 * sendAgreementPersonalDataCode.
	 */
	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("sendRewardContractCode")
	suspend fun sendRewardContractCode(@Body request: ReferralDocumentSendCodeRequest): ApiResponse<Boolean>

	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("returnReward")
	suspend fun returnReward(@Body request: ReturnRewardBodyRequest): ApiResponse<Boolean>

	/**
	 * Posts to sendRewardContractSignature rather than a path matching the method name; the body
	 * type is shared with sendAgreementPersonalDataSignature.
	 */
	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("sendRewardContractSignature")
	suspend fun sendSignatureContract(@Body request: ReferralDocumentSendSignRequest): ApiResponse<Boolean>

	//agreement
	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("sendAgreementPersonalDataCode")
	suspend fun sendAgreementPersonalDataCode(@Body request: ReferralDocumentSendCodeRequest): ApiResponse<Boolean>

	/**
	 * The only endpoint here with a String payload; its path is getAgreementPersonalData, not
	 * getAgreementText.
	 */
	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("getAgreementPersonalData")
	suspend fun getAgreementText(@Body request: ReferralDocumentRequest): ApiResponse<String>

	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("getAgreementPersonalDataCode")
	suspend fun getAgreementPersonalDataCode(@Body request: ReferralDocumentCodeRequest): ApiResponse<Boolean>

	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("sendAgreementPersonalDataSignature")
	suspend fun sendAgreementPersonalDataSignature(@Body request: ReferralDocumentSendSignRequest): ApiResponse<Boolean>

	//passport
	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("changePassportData")
	suspend fun changePassportData(@Body request: ReferralSendDocumentsRequest): ApiResponse<Boolean>
}
