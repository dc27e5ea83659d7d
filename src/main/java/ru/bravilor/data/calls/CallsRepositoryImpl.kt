/*
 * Implements the domain call repository by passing each call straight to the Retrofit call API and
 * returning its ApiResponse unchanged, with no mapping, caching or error handling.
 */
package ru.bravilor.data.calls

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.calls.model.remote.CallsApi
import ru.bravilor.data.calls.model.remote.request.RequestCallRequest
import ru.bravilor.domain.calls.CallsRepository

class CallsRepositoryImpl(
    private val api: CallsApi
) : CallsRepository {

    override suspend fun getPhoneForCall(): ApiResponse<String?> =
        api.getPhoneForCall()

    override suspend fun requestCall(request: RequestCallRequest): ApiResponse<Boolean?> =
        api.requestCall(request)
}
