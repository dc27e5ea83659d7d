/*
 * Implements UsersObjectsRepository over UsersObjectsApi. It packs the flat id and the optional
 * deposit id into a DocumentsRequest body and returns the response as received.
 */
package ru.bravilor.data.objects

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.objects.model.remote.UsersObjectsApi
import ru.bravilor.data.objects.model.remote.request.DocumentsRequest
import ru.bravilor.data.objects.model.remote.response.DocumentsResponse
import ru.bravilor.domain.objects.UsersObjectsRepository

class UsersObjectsRepositoryImpl(
    private val api: UsersObjectsApi
) : UsersObjectsRepository {

    override suspend fun getDocuments(
        flatId: Int,
        depositId: Int?
    ): ApiResponse<DocumentsResponse?> =
        api.getDocuments(
            DocumentsRequest(
                flatId = flatId,
                depositId = depositId
            )
        )

}
