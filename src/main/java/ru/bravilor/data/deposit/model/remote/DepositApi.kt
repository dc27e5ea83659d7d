/*
 * Declares the deposit-return HTTP endpoints as a Retrofit interface, where each method posts one
 * request object as the JSON body to a relative path and yields the parsed ApiResponse. The paths
 * resolve against the base URL of the Retrofit instance that creates this interface. Because each
 * method returns the body type directly, a non-2xx status or a network failure surfaces as an
 * exception from the suspend call rather than as a returned value.
 */
package ru.bravilor.data.deposit.model.remote

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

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
 * Retrofit generates the implementation at runtime, so a new method here needs an HTTP-method
 * annotation and request and response types the configured converter can handle.
 */
interface DepositApi {
    /**
     * The header fixes the JSON content type and UTF-8 charset; every endpoint repeats it because
     * Headers applies only to the method it annotates.
     */
    @POST("getDocuments")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getDocuments(@Body request: ReturnDepositDocumentsRequest)
            : ApiResponse<List<ReturnDepositDocument>>

    /**
     * Posts the id, code and type together; the response body is a Boolean.
     */
    @POST("returnDepositAcceptCode")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun returnDepositAcceptCode(@Body request: ReturnDepositCodeAcceptRequest)
            : ApiResponse<Boolean>

    /**
     * Posts only an id and receives a ReturnDepositStatus object.
     */
    @POST("returnDepositAdd")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun returnDepositAdd(@Body request: ReturnDepositStatusRequest): ApiResponse<ReturnDepositStatus>

    @POST("returnDepositReq")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun returnDepositReq(@Body request: DepositReqRequest): ApiResponse<Boolean>

    @POST("returnDepositStatement")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun returnDepositStatement(@Body request: DepositStatementRequest): ApiResponse<DepositStatementDocument>

    /**
     * The files list travels inside the JSON body as url and type entries, so no multipart upload
     * happens here.
     */
    @POST("sendDocuments")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun sendDocuments(@Body request: ReturnDepositSendDocumentsRequest): ApiResponse<Boolean>

    @POST("sendReturnConcession")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun sendReturnConcession(@Body request: ReturnDepositConcessionRequest): ApiResponse<Boolean>

    /**
     * Posts only an id and type; the code itself is not part of this request.
     */
    @POST("sendReturnDepositCode")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun sendReturnDepositCode(@Body request: ReturnDepositCodeRequest): ApiResponse<Boolean>
}
