/*
 * Implements the deposit-return use cases by wrapping each call's arguments in a request object
 * and forwarding it to the single ReturnDepositRepository, returning its ApiResponse untouched.
 * The three code-confirmation flows share sendReturnDepositCode and returnDepositAcceptCode, and
 * the four statement fetches share returnDepositStatement; a fixed integer in each request tells
 * them apart. No state is kept between calls, so the order of the steps is left to the caller.
 */
package ru.bravilor.domain.deposit

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.deposit.model.remote.request.DepositReqRequest
import ru.bravilor.data.deposit.model.remote.request.DepositStatementRequest
import ru.bravilor.data.deposit.model.remote.request.ReturnDepositCodeAcceptRequest
import ru.bravilor.data.deposit.model.remote.request.ReturnDepositCodeRequest
import ru.bravilor.data.deposit.model.remote.request.ReturnDepositConcessionRequest
import ru.bravilor.data.deposit.model.remote.request.ReturnDepositDocumentsRequest
import ru.bravilor.data.deposit.model.remote.request.ReturnDepositSendDocumentsRequest
import ru.bravilor.data.deposit.model.remote.request.ReturnDepositStatusRequest
import ru.bravilor.data.deposit.model.remote.response.DepositStatementDocument
import ru.bravilor.data.deposit.model.remote.response.ReturnDepositDocument
import ru.bravilor.data.deposit.model.remote.response.ReturnDepositStatus

/**
 * The repository is the only dependency; nothing is cached or validated here, so empty codes or
 * any id go to the repository as they are.
 */
class ReturnDepositInteractorImpl(private val repository: ReturnDepositRepository) :
    ReturnDepositInteractor {

    override suspend fun getDocuments(depositId: Int): ApiResponse<List<ReturnDepositDocument>> {
        return repository.getDocuments(
            ReturnDepositDocumentsRequest(depositId)
        )
    }

    override suspend fun returnDepositAdd(depositId: Int): ApiResponse<ReturnDepositStatus> {
        return repository.returnDepositAdd(
            ReturnDepositStatusRequest(depositId)
        )
    }

    /**
     * The application flow tags its code requests with 4, and returnDepositAcceptCodeApplication
     * uses the same 4, so changing one without the other makes the accept request name a different
     * tag than the sent one.
     */
    override suspend fun sendReturnDepositCodeApplication(depositId: Int): ApiResponse<Boolean> {
        return repository.sendReturnDepositCode(
            ReturnDepositCodeRequest(
                depositId,
                4
            )
        )
    }

    override suspend fun returnDepositAcceptCodeApplication(
        depositId: Int,
        code: String
    ): ApiResponse<Boolean> {
        return repository.returnDepositAcceptCode(
            ReturnDepositCodeAcceptRequest(
                depositId,
                code,
                4
            )
        )
    }

    /**
     * The application statement is fetched with 1, not the 4 its code requests use; statement
     * numbers and code numbers are separate here, e.g. 4 in a statement request selects the
     * cardholder application instead.
     */
    override suspend fun returnDepositApplication(depositId: Int): ApiResponse<DepositStatementDocument> {
        return repository.returnDepositStatement(
            DepositStatementRequest(
                depositId,
                1
            )
        )
    }

    /**
     * The agreement uses 2 for both of its code requests and for returnDepositAgreement.
     */
    override suspend fun sendReturnDepositCodeAgreement(depositId: Int): ApiResponse<Boolean> {
        return repository.sendReturnDepositCode(
            ReturnDepositCodeRequest(
                depositId,
                2
            )
        )
    }

    override suspend fun returnDepositAcceptCodeAgreement(
        depositId: Int,
        code: String
    ): ApiResponse<Boolean> {
        return repository.returnDepositAcceptCode(
            ReturnDepositCodeAcceptRequest(
                depositId,
                code,
                2
            )
        )
    }

    override suspend fun returnDepositAgreement(depositId: Int): ApiResponse<DepositStatementDocument> {
        return repository.returnDepositStatement(
            DepositStatementRequest(
                depositId,
                2
            )
        )
    }

    /**
     * The pledge agreement likewise uses 3 in all three of its requests.
     */
    override suspend fun sendReturnDepositCodePledgeAgreement(depositId: Int): ApiResponse<Boolean> {
        return repository.sendReturnDepositCode(
            ReturnDepositCodeRequest(
                depositId,
                3
            )
        )
    }

    override suspend fun returnDepositAcceptCodePledgeAgreement(
        depositId: Int,
        code: String
    ): ApiResponse<Boolean> {
        return repository.returnDepositAcceptCode(
            ReturnDepositCodeAcceptRequest(
                depositId,
                code,
                3
            )
        )
    }

    override suspend fun returnDepositPledgeAgreement(depositId: Int): ApiResponse<DepositStatementDocument> {
        return repository.returnDepositStatement(
            DepositStatementRequest(
                depositId,
                3
            )
        )
    }

    /**
     * Bank fields are passed through as given, nulls included; DepositReqRequest takes them
     * positionally in this order.
     */
    override suspend fun returnDepositReq(
        depositId: Int,
        cardNumber: String,
        bankName: String?,
        bankBik: String?,
        bankAccount: String?
    ): ApiResponse<Boolean> {
        return repository.returnDepositReq(
            DepositReqRequest(
                depositId,
                cardNumber,
                bankName,
                bankBik,
                bankAccount
            )
        )
    }

    /**
     * Shares returnDepositStatement with the other statement fetches; 4 is the statement number
     * only this method uses.
     */
    override suspend fun returnDepositCardholderApplication(depositId: Int): ApiResponse<DepositStatementDocument> {
        return repository.returnDepositStatement(
            DepositStatementRequest(
                depositId,
                4
            )
        )
    }

    override suspend fun sendDocuments(
        depositId: Int,
        reason: String?,
        files: List<ReturnDepositSendDocumentsRequest.DocumentFile>
    ): ApiResponse<Boolean> {
        // The request constructor takes files before reason, the reverse of this method's
        // parameters; with positional arguments, both orders must be kept in step.
        return repository.sendDocuments(
            ReturnDepositSendDocumentsRequest(
                depositId,
                files,
                reason
            )
        )
    }

    override suspend fun sendReturnConcession(depositId: Int): ApiResponse<Boolean> {
        return repository.sendReturnConcession(
            ReturnDepositConcessionRequest(
                depositId
            )
        )
    }
}
