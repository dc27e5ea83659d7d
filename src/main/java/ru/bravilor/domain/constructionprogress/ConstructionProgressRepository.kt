/*
 * Declares suspending fetches of construction progress by id, for a building or a flat, returning
 * one response type.
 */
package ru.bravilor.domain.constructionprogress

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.constructionprogress.model.remote.response.BuildingProgressResponse

interface ConstructionProgressRepository {
    suspend fun getBuildingProgress(id: Int): ApiResponse<BuildingProgressResponse>
    suspend fun getFlatBuildingProgress(id: Int): ApiResponse<BuildingProgressResponse>
}
