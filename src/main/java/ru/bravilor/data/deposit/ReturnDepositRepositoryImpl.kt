/*
 * Adapts the Retrofit-backed DepositApi to the domain ReturnDepositRepository interface by
 * forwarding each call unchanged. Every method takes one request object, passes it to the api
 * method of the same name and returns that ApiResponse as is. No mapping, caching or error
 * handling happens here, so any exception thrown by the api call reaches the caller directly. The
 * only state is the injected api, and the methods place no order on one another.
 */
package ru.bravilor.data.deposit

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.deposit.model.remote.DepositApi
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
import ru.bravilor.domain.deposit.ReturnDepositRepository

/**
 * The api comes in through the constructor; this class neither builds nor configures it, so base
 * URL, converters and headers are decided wherever the api instance is created.
 */
class ReturnDepositRepositoryImpl(private val api: DepositApi) : ReturnDepositRepository {
    /**
     * Each override is a suspend function and must run inside a coroutine; it suspends for the
     * api's network round trip.
     */
    override suspend fun getDocuments(request: ReturnDepositDocumentsRequest): ApiResponse<List<ReturnDepositDocument>> = api.getDocuments(request)
    override suspend fun returnDepositAcceptCode(request: ReturnDepositCodeAcceptRequest): ApiResponse<Boolean> = api.returnDepositAcceptCode(request)
    /**
     * This call and returnDepositStatement return a typed server body, while the calls that return
     * Boolean carry only a yes/no answer.
     */
    override suspend fun returnDepositAdd(request: ReturnDepositStatusRequest): ApiResponse<ReturnDepositStatus> = api.returnDepositAdd(request)
    override suspend fun returnDepositReq(request: DepositReqRequest): ApiResponse<Boolean> = api.returnDepositReq(request)
    override suspend fun returnDepositStatement(request: DepositStatementRequest): ApiResponse<DepositStatementDocument> = api.returnDepositStatement(request)
    override suspend fun sendDocuments(request: ReturnDepositSendDocumentsRequest): ApiResponse<Boolean> = api.sendDocuments(request)
    override suspend fun sendReturnConcession(request: ReturnDepositConcessionRequest): ApiResponse<Boolean> = api.sendReturnConcession(request)
    override suspend fun sendReturnDepositCode(request: ReturnDepositCodeRequest): ApiResponse<Boolean> = api.sendReturnDepositCode(request)
}
