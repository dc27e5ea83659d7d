/*
 * Sends newId as the second TransformIdRequest argument, with the first left null, and returns the
 * response's objectId.
 */
package ru.bravilor.domain.compatibility

import ru.bravilor.data.compatibility.model.remote.request.TransformIdRequest

class GetOldIdForBuildingUseCaseImpl(
    private val repository: CompatibilityRepository
) : GetOldIdForBuildingUseCase {

    override suspend fun invoke(newId: Int): Int? {
        // Any exception from the call, or a missing result, yields null instead of propagating.
        val response = runCatching {
            repository.transformId(
                TransformIdRequest(null, newId, true)
            )
        }.getOrElse { return null }
        return runCatching { response.result?.objectId }
            .getOrNull()
    }
}
