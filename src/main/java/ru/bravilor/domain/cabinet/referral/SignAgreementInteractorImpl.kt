/*
 * Implements SignDocumentsInteractor for the referral agreement. Each id, code or signature is
 * wrapped in the matching request object and forwarded to the corresponding ReferralRepository
 * agreement call, and the response comes back unchanged. The class keeps no state and enforces no
 * order between loading text, requesting a code, sending it and signing.
 */
package ru.bravilor.domain.cabinet.referral

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralDocumentCodeRequest
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralDocumentRequest
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralDocumentSendCodeRequest
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralDocumentSendSignRequest

class SignAgreementInteractorImpl(
    private val repository: ReferralRepository,
) : SignDocumentsInteractor {

    override suspend fun getDocumentText(id: Int): ApiResponse<String> {
        return repository.getAgreementText(
            ReferralDocumentRequest(id)
        )
    }

    override suspend fun requestConfirmCode(id: Int): ApiResponse<Boolean> {
        return repository.getAgreementPersonalDataCode(ReferralDocumentCodeRequest(id))
    }

    /**
     * The payload stays nullable, so a null result must be handled apart from false.
     */
    override suspend fun sendConfirmCode(id: Int, code: String): ApiResponse<Boolean?> {
        return repository.sendAgreementPersonalDataCode(
            ReferralDocumentSendCodeRequest(id, code)
        )
    }

    /**
     * The second request field is always null here, so only the id and the signature are sent.
     */
    override suspend fun sendSignature(id: Int, sign: String): ApiResponse<Boolean> {
        return repository.sendSignatureAgreement(
            ReferralDocumentSendSignRequest(id, null, sign)
        )
    }
}
