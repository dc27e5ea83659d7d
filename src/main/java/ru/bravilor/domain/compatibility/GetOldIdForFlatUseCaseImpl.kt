/*
 * Works like the building lookup, but sends newId as the first TransformIdRequest argument and
 * reads flatId. Failures print a stack trace and return null.
 */
package ru.bravilor.domain.compatibility

import ru.bravilor.data.compatibility.model.remote.request.TransformIdRequest

class GetOldIdForFlatUseCaseImpl(
    private val repository: CompatibilityRepository
) : GetOldIdForFlatUseCase {

    override suspend fun invoke(newId: Int): Int? {
        val response = runCatching {
            repository.transformId(
                TransformIdRequest(newId, null, true)
            )
        }.getOrElse { it.printStackTrace(); return null }
        return runCatching { response.result?.flatId }
            .getOrElse { it.printStackTrace(); null }
    }
}
