/*
 * Abstracts the single id-translation call: a TransformIdRequest goes in, and an ApiResponse
 * wrapping a nullable TransformIdResponse comes back.
 */
package ru.bravilor.domain.compatibility

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.compatibility.model.remote.request.TransformIdRequest
import ru.bravilor.data.compatibility.model.remote.response.TransformIdResponse

interface CompatibilityRepository {

    suspend fun transformId(request: TransformIdRequest): ApiResponse<TransformIdResponse?>
}
