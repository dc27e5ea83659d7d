/*
 * Lists the deposit-return steps a caller drives with a deposit id plus form values: loading
 * documents, adding a return, confirming the application, agreement and pledge agreement each by a
 * sent code, fetching each signed statement, giving payout details, uploading files and sending a
 * concession. Every method suspends and wraps its result in ApiResponse.
 */
package ru.bravilor.domain.deposit

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.deposit.model.remote.request.ReturnDepositSendDocumentsRequest
import ru.bravilor.data.deposit.model.remote.response.DepositStatementDocument
import ru.bravilor.data.deposit.model.remote.response.ReturnDepositDocument
import ru.bravilor.data.deposit.model.remote.response.ReturnDepositStatus

interface ReturnDepositInteractor {

    suspend fun getDocuments(depositId: Int): ApiResponse<List<ReturnDepositDocument>>

    suspend fun returnDepositAdd(depositId: Int): ApiResponse<ReturnDepositStatus>

    suspend fun sendReturnDepositCodeApplication(depositId: Int): ApiResponse<Boolean>

    /**
     * Pairs with sendReturnDepositCodeApplication; the implementation tags both with the same
     * number, so the accepted code refers to the same kind of document.
     */
    suspend fun returnDepositAcceptCodeApplication(
        depositId: Int,
        code: String
    ): ApiResponse<Boolean>

    suspend fun returnDepositApplication(depositId: Int): ApiResponse<DepositStatementDocument>

    suspend fun sendReturnDepositCodeAgreement(depositId: Int): ApiResponse<Boolean>

    suspend fun returnDepositAcceptCodeAgreement(
        depositId: Int,
        code: String
    ): ApiResponse<Boolean>

    suspend fun returnDepositAgreement(depositId: Int): ApiResponse<DepositStatementDocument>

    suspend fun sendReturnDepositCodePledgeAgreement(depositId: Int): ApiResponse<Boolean>

    suspend fun returnDepositAcceptCodePledgeAgreement(
        depositId: Int,
        code: String
    ): ApiResponse<Boolean>

    suspend fun returnDepositPledgeAgreement(depositId: Int): ApiResponse<DepositStatementDocument>

    /**
     * Only cardNumber is required; the three bank fields are nullable and passed on unchanged.
     */
    suspend fun returnDepositReq(
        depositId: Int,
        cardNumber: String,
        bankName: String?,
        bankBik: String?,
        bankAccount: String?
    ): ApiResponse<Boolean>

    suspend fun returnDepositCardholderApplication(depositId: Int): ApiResponse<DepositStatementDocument>

    /**
     * reason may be null, while files holds the uploaded documents.
     */
    suspend fun sendDocuments(
        depositId: Int,
        reason: String?,
        files: List<ReturnDepositSendDocumentsRequest.DocumentFile>
    ): ApiResponse<Boolean>

    suspend fun sendReturnConcession(
        depositId: Int
    ): ApiResponse<Boolean>
}
