/*
 * Implements the domain construction-progress repository by passing each building or flat ID
 * straight to the Retrofit API and returning its ApiResponse unchanged.
 */
package ru.bravilor.data.constructionprogress

import ru.bravilor.data.constructionprogress.model.remote.ConstructionProgressApi
import ru.bravilor.domain.constructionprogress.ConstructionProgressRepository

class ConstructionProgressRepositoryImpl(
    private val api: ConstructionProgressApi
) : ConstructionProgressRepository {

    override suspend fun getBuildingProgress(id: Int) =
        api.getBuildingProgress(id)

    override suspend fun getFlatBuildingProgress(id: Int) =
        api.getFlatBuildingProgress(id)
}
