/*
 * Declares a suspend fetch of documents for a flat, with an optional deposit ID and a nullable
 * body.
 */
package ru.bravilor.domain.objects

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.objects.model.remote.response.DocumentsResponse

interface UsersObjectsRepository {
    suspend fun getDocuments(flatId: Int, depositId: Int?): ApiResponse<DocumentsResponse?>
}
