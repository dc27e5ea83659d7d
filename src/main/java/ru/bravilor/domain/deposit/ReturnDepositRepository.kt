/*
 * Defines the network-facing calls behind the deposit-return flow, each taking one request object
 * and returning an ApiResponse. The code send, code accept and statement calls read from the
 * request which document they concern, so one method here serves several interactor operations.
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

interface ReturnDepositRepository {

    suspend fun getDocuments(request: ReturnDepositDocumentsRequest): ApiResponse<List<ReturnDepositDocument>>

    suspend fun returnDepositAdd(request: ReturnDepositStatusRequest): ApiResponse<ReturnDepositStatus>

    suspend fun sendReturnDepositCode(request: ReturnDepositCodeRequest): ApiResponse<Boolean>

    suspend fun returnDepositAcceptCode(request: ReturnDepositCodeAcceptRequest): ApiResponse<Boolean>

    /**
     * Returns the same DepositStatementDocument type whatever statement number the request holds.
     */
    suspend fun returnDepositStatement(request: DepositStatementRequest): ApiResponse<DepositStatementDocument>

    suspend fun returnDepositReq(request: DepositReqRequest): ApiResponse<Boolean>

    /**
     * The request carries the deposit id, the file list and an optional reason together.
     */
    suspend fun sendDocuments(request: ReturnDepositSendDocumentsRequest): ApiResponse<Boolean>

    suspend fun sendReturnConcession(
        request: ReturnDepositConcessionRequest
    ): ApiResponse<Boolean>
}
