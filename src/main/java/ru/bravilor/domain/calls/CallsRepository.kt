/*
 * Declares suspend calls that submit a call request and fetch the phone number to call, both with
 * nullable payloads.
 */
package ru.bravilor.domain.calls

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.calls.model.remote.request.RequestCallRequest

interface CallsRepository {
    suspend fun requestCall(request: RequestCallRequest): ApiResponse<Boolean?>

    suspend fun getPhoneForCall(): ApiResponse<String?>
}
