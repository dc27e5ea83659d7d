/*
 * Implements the domain compatibility repository by forwarding an ID transformation request
 * straight to the API and returning the wrapped, possibly null, response without changing it.
 */
package ru.bravilor.data.compatibility

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.compatibility.model.remote.ApiCompatibilityApi
import ru.bravilor.data.compatibility.model.remote.request.TransformIdRequest
import ru.bravilor.data.compatibility.model.remote.response.TransformIdResponse
import ru.bravilor.domain.compatibility.CompatibilityRepository

class CompatibilityRepositoryImpl(
    private val api: ApiCompatibilityApi
) : CompatibilityRepository {

    override suspend fun transformId(request: TransformIdRequest): ApiResponse<TransformIdResponse?> =
        api.transformId(request)
}
