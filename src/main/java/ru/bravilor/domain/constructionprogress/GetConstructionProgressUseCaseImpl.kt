/*
 * Routes a progress request to the repository: BUILDING calls getBuildingProgress and FLAT calls
 * getFlatBuildingProgress with the same id, returning the response unchanged.
 */
package ru.bravilor.domain.constructionprogress

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.constructionprogress.model.remote.response.BuildingProgressResponse

class GetConstructionProgressUseCaseImpl(
    private val repository: ConstructionProgressRepository
) : GetConstructionProgressUseCase {
    override suspend fun invoke(
        id: Int,
        type: Type
    ): ApiResponse<BuildingProgressResponse> = when (type) {
        Type.BUILDING -> repository.getBuildingProgress(id)
        Type.FLAT -> repository.getFlatBuildingProgress(id)
    }
}
